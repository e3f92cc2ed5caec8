/*
 * init must run first: it stores the context and loads the host package's R$drawable, R$layout and
 * R$id classes, from which the getters read static int fields by name. Each getter returns -1 when
 * the name is unknown or its class failed to load.
 */
package com.braneNix.support;

import android.content.Context;

// Looks up resource ids of the host application through reflection on its R classes.
public class ResourceHelper
{
	public static Context context;
	public static Class idClass = null;
	public static Class drawableClass = null;
	public static Class layoutClass = null;
	public static Class extraClass = null;

	public static int getId(String name)
	{
		int id = -1;
		try
		{
			// For a static field getInt ignores its argument, so passing name has no effect.
			id = idClass.getField(name).getInt(name);
		} catch (Exception e)
		{
			e.printStackTrace();
			id = -1;
		}
		return id;
	}

	public static void loadResourceClasses()
	{
		try
		{
			// One missing class skips the rest: if R$drawable is absent, layoutClass and idClass
			// stay null as well.
			drawableClass = Class.forName(context.getPackageName() + ".R$drawable");
			layoutClass = Class.forName(context.getPackageName() + ".R$layout");
			idClass = Class.forName(context.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void init(Context ctx)
	{
		context=ctx;
		loadResourceClasses();
	}

	public static int getDrawableId(String name)
	{
		int id = -1;
		try
		{
			id = drawableClass.getField(name).getInt(name);
		} catch (Exception e)
		{
			e.printStackTrace();
			id = -1;
		}
		return id;
	}
	
	public static int getLayoutId(String name)
	{
		int id = -1;
		try
		{
			id = layoutClass.getField(name).getInt(name);
		} catch (Exception e)
		{
			e.printStackTrace();
			id = -1;
		}
		return id;
	}

}
