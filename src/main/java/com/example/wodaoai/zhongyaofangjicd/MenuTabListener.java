/*
 * Maps each checked bottom radio button to the matching tab of the MenuActivity's tabHost. The tab
 * is found by a tag taken from a string resource.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.widget.RadioGroup;

class MenuTabListener implements
    RadioGroup.OnCheckedChangeListener
{

    final MenuActivity activity;

    MenuTabListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Tabs are chosen by tag, so each string resource here must equal the tag its tab was
        // added with. An id outside the five cases changes nothing.
        switch (checkedId) {
            case R.id.radio_shouye:
                activity.tabHost.setCurrentTabByTag(activity.getString(R.string.shouye));
                break;
            case R.id.radio_huoyue:
                activity.tabHost.setCurrentTabByTag(activity.getString(R.string.huoyue));
                break;
            case R.id.radio_shoucang:
                activity.tabHost.setCurrentTabByTag(activity.getString(R.string.shoucang));
                break;
            case R.id.radio_faxian:
                activity.tabHost.setCurrentTabByTag(activity.getString(R.string.faxian));
                break;
            case R.id.radio_shezhi:
                activity.tabHost.setCurrentTabByTag(activity.getString(R.string.shezhi));
                break;
            default:
                break;
        }
    }
}
