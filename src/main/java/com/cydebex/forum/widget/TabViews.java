/*
 * Pairs a tab's root view, optional label and icon, and keeps its own selected flag in step with
 * the root's selected state and the icon's opacity.
 */
package com.cydebex.forum.widget;

import android.view.View;
import android.widget.TextView;

public class TabViews{
    public View tabView;
    public TextView tabName;
    public View tabIcon;
    
    private boolean bSelected = false;
    
    public TabViews(View tabView,View tabIcon){
        this.tabView = tabView;
        this.tabIcon = tabIcon;
    }
    
    public TabViews(View tabView, TextView tabName, View tabIcon){
        this.tabView = tabView;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
    }
    
    /**
     * Selected tabs show the icon fully opaque, unselected ones at half alpha (0.5).
     */
    public void setSelected(boolean bSelected){
        this.bSelected = bSelected;
        tabView.setSelected(bSelected);
        if(bSelected)
            tabIcon.setAlpha(1.0f);
        else
            tabIcon.setAlpha(0.5f);
    }
    
    public boolean getSelected(){
        return bSelected;
    }
}
