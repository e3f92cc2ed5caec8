/*
 * Re-runs the in-class search after every text edit. Each change starts a new SearchQueryTask with
 * the field's full current text, so a burst of typing starts one task per edit.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SearchTextWatcher handles real-time search text changes.
 */
class SearchTextWatcher implements TextWatcher {

    final PageInfoActivity activity;
    private CharSequence text;

    SearchTextWatcher(PageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each call sends the whole current text, not just the edited part, so clearing the field
        // searches with an empty keyword.
        String keyword = activity.searchEdit.getText().toString();
        new SearchQueryTask(this, keyword).execute(
                new String[]{activity.classInfo.getId()}
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        this.text = s;
    }
}
