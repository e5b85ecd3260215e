/*
 * Holds the data for one tappable button: its title, its icon, the Intent to start, a
 * login-required flag, and an optional background given as a color int or a GradientDrawable. The
 * three constructors differ only in which background they set. bgcolor stays 0 and bgGradiant null
 * unless given, and setBgGradiant returns this for chaining. hasBadge and soon start false and are
 * public for callers to change.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class Obj_Btn {

    public String title;
    public Drawable icon;
    public Intent intent;
    public int bgcolor = 0;
    public boolean hasBadge = false;
    public GradientDrawable bgGradiant;
    public Boolean soon = false;
    public Boolean forceLogin;

    public Obj_Btn(String title, Drawable icon, Intent intent, Boolean forceLogin) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
        this.forceLogin = forceLogin;
    }

    public Obj_Btn(String title, Drawable icon, Intent intent, Boolean forceLogin, int bgcolor) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
        this.forceLogin = forceLogin;
        this.bgcolor = bgcolor;
    }

    public Obj_Btn(String title, Drawable icon, Intent intent, Boolean forceLogin, GradientDrawable bgGradiant) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
        this.forceLogin = forceLogin;
        this.bgGradiant = bgGradiant;
    }

    public Obj_Btn setBgGradiant(GradientDrawable bgGradiant) {
        this.bgGradiant = bgGradiant;
        return this;
    }
}
