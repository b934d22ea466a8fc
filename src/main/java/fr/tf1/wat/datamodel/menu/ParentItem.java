/*
 * Groups menu entries under a name, with an expandable flag that starts false. getChildItemList
 * returns the live list, so entries are added through it.
 */
package fr.tf1.wat.datamodel.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of the menu
 */
public class ParentItem {

    private String name;
    private boolean expandable;
    private List<ChildItem> childItemList = new ArrayList<ChildItem>();

    public ParentItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public List<ChildItem> getChildItemList() {
        return childItemList;
    }
}
