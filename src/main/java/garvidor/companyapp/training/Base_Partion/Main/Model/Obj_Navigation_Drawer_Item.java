/*
 * Holds one drawer group, filled in code through its setters rather than parsed.
 * Adapter_Navigation_Drawer reads the title and icon for each row, flips expand on a tap, and
 * rebuilds the entry rows from subItems on each bind.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

/**
 * A group of the navigation drawer, with its entries.
 */
public class Obj_Navigation_Drawer_Item {

    private String title;
    /**
     * A drawable resource id, which the drawer adapter passes directly to setImageResource.
     */
    private int icone;
    /**
     * Starts false; the drawer adapter toggles it and then calls notifyItemChanged, so the entries
     * appear or disappear on the next bind.
     */
    private boolean expand;
    /**
     * When this list is empty, a tap reports the group title instead of expanding. The adapter
     * calls isEmpty on it, so it must be set before the group is bound.
     */
    private List<Obj_SubItem_NavigationDrawer> subItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcone() {
        return icone;
    }

    public void setIcone(int icone) {
        this.icone = icone;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<Obj_SubItem_NavigationDrawer> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<Obj_SubItem_NavigationDrawer> subItems) {
        this.subItems = subItems;
    }
}
