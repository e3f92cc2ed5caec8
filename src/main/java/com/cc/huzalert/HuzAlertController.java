package com.cc.huzalert;

public class HuzAlertController {
    
    //对话框使用的布局资源id
    public static int layoutResId = 2130903059;
    
}
