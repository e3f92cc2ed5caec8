/*
 * Base for a block codec whose subclasses write output through processBytes into a shared buffer
 * that callers drain with readResults. encode resets all state, feeds the whole input, makes a
 * second processBytes call with length -1, and copies everything produced into an exact-size
 * array. The buffer starts at defaultBufferSize, grows by doubling, and is released once fully
 * read.
 */
package com.braneNix.support;

public abstract class ByteCodec {
	protected byte[] buffer;
	protected int bufferEnd;
	protected boolean eof;
	protected final int chunkSize;
	private final int chunkSeparator;
	private final int decodedUnit;
	private final int encodedUnit;
	/**
	 * ASCII '='; containsEncodedData tests for the same value.
	 */
	protected final byte padByte = 61;
	protected int pendingCount;
	protected int pendingLength;
	private int readPos;

	protected ByteCodec(int decodedUnit, int encodedUnit, int chunkSize, int chunkSeparator){
		this.decodedUnit = decodedUnit;
		this.encodedUnit = encodedUnit;
		// Rounded down to whole encoded units, and 0 disables chunking when either argument is not
		// positive; 78 with 4-byte units becomes 76.
		this.chunkSize = (chunkSize > 0) && (chunkSeparator > 0) ? chunkSize / encodedUnit * encodedUnit : 0;
		this.chunkSeparator = chunkSeparator;
	}

	private void expandBuffer(){
		if (this.buffer == null) {
			this.buffer = new byte[defaultBufferSize()];
			this.bufferEnd = 0;
			this.readPos = 0;
		} else {
			// Copies every byte so bufferEnd and readPos stay valid in the larger array.
			byte[] newBuff = new byte[this.buffer.length * 2];
			System.arraycopy(this.buffer, 0, newBuff, 0, this.buffer.length);
			this.buffer = newBuff;
		}
	}

	private void reset(){
		this.buffer = null;
		this.bufferEnd = 0;
		this.readPos = 0;
		this.pendingCount = 0;
		this.pendingLength = 0;
		this.eof = false;
	}

	int available(){
		return this.buffer != null ? this.bufferEnd - this.readPos : 0;
	}

	protected void ensureCapacity(int size){
		if ((this.buffer == null) || (this.buffer.length < this.bufferEnd + size)) {
			expandBuffer();
		}
	}

	protected int defaultBufferSize(){
		return 8192;
	}

	abstract void processBytes(byte[] input, int offset, int length);

	protected abstract boolean isAlphabetByte(byte value);

	/**
	 * Returns the count copied; with no buffer, -1 after eof and 0 otherwise. Fully reading the
	 * buffer releases it, so the next write allocates a fresh one.
	 */
	int readResults(byte[] out, int offset, int length){
		if (this.buffer != null) {
			int i = Math.min(available(), length);
			System.arraycopy(this.buffer, this.readPos, out, offset, i);
			this.readPos += i;
			if (this.readPos >= this.bufferEnd) {
				this.buffer = null;
			}
			return i;
		}
		return this.eof ? -1 : 0;
	}

	public byte[] encode(byte[] data){
		reset();
		if ((data == null) || (data.length == 0)) {
			return data;
		}
		processBytes(data, 0, data.length);
		processBytes(data, 0, -1);

		byte[] result = new byte[this.bufferEnd - this.readPos];
		readResults(result, 0, result.length);
		return result;
	}

	protected boolean containsEncodedData(byte[] data){
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				if ((61 == data[i]) || (isAlphabetByte(data[i]))) {
					return true;
				}
			}
		}
		return false;
	}

	public long getEncodedLength(byte[] data){
		// Rounds input up to whole decoded units: with 3-byte and 4-byte units, 10 bytes give 4
		// units, 16 bytes; with chunk size 76 and separator 2, one started chunk makes it 18.
		long l = (long) ((data.length + this.decodedUnit - 1) / this.decodedUnit) * this.encodedUnit;
		if (this.chunkSize > 0)
		{
			l += (l + this.chunkSize - 1) / this.chunkSize * this.chunkSeparator;
		}
		return l;
	}
}
