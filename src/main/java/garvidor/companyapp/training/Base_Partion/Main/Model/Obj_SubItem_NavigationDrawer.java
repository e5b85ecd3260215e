/*
 * Holds one drawer entry, filled in code through setters. The drawer adapter writes title and
 * content into an inflated row each time it binds the parent group.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * An entry of a navigation drawer group, with an optional badge text.
 */
public class Obj_SubItem_NavigationDrawer {

    private String title;
    /**
     * The badge text shown in the row's tv_content. Because rows are rebuilt on each bind, a new
     * value appears after the group is notified.
     */
    private String content;
    private int parent_position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }
}
