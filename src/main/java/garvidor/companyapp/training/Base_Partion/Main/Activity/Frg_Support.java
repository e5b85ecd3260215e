/*
 * Shows a support page with three entries: contact, the learning app and a chat screen.
 * onCreateView inflates the layout, builds the shared-preference helper, wires each entry to a
 * handler, and then applies stored configs that can hide the learning or chat entry. If the user
 * is logged in, the chat entry opens a web screen with a per-user URL; otherwise it shows a dialog
 * whose confirm button dismisses it and opens login. The static on-click methods forward to the
 * same private handlers for callers that hold a fragment reference.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class  Frg_Support extends Fragment {
    private View rootView;
    /**
     * Taken from getActivity() in onCreateView, so it is set only once the view exists; every
     * handler that starts an activity depends on it.
     */
    private Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * Created only in showdialogin; goToLogin and closeLoginDialog dismiss it, so they expect the
     * dialog to have been built first.
     */
    private Dialog_Custom Dialog_CustomeInst;


    private void openContact(View view) {
        startActivity(new Intent(context, Act_contact.class));
    }

    private void openLearningApp(View view) {
        startActivity(new Intent(context, Act_Learning_App.class));
    }

    private void onReyChatClick(View view) {
        Rey_Chat();
    }

    private void goToLogin(View view) {
        Dialog_CustomeInst.dismiss();
        startActivity(new Intent(context, Act_Login.class));
    }

    private void closeLoginDialog(View view) {
        Dialog_CustomeInst.dismiss();
    }

    public static void onContactClick(Frg_Support frg, View view) {
        frg.openContact(view);
    }

    public static void onLearningClick(Frg_Support frg, View view) {
        frg.openLearningApp(view);
    }

    public static void onChatClick(Frg_Support frg, View view) {
        frg.onReyChatClick(view);
    }

    public static void onDialogConfirmClick(Frg_Support frg, View view) {
        frg.goToLogin(view);
    }

    public static void onDialogCancelClick(Frg_Support frg, View view) {
        frg.closeLoginDialog(view);
    }








    public static Frg_Support newInstance() {
        return new Frg_Support();
    }

    /**
     * Only configs with status 0 have an effect; any exception while reading configs or finding
     * views is logged, and entries not yet processed stay visible.
     */
    private void setConfig() {
        try {

            List<Obj_Configs> model;
            model = Splash.GetConfigs(context);
            for (int i = 0; i < model.size(); i++) {
                if (model.get(i).getStatus() == 0) {
                    // Config type 16 hides the learning entry, 17 hides the chat entry
                    if (model.get(i).getType() == 16) {
                        rootView.findViewById(R.id.llSupportLearning).setVisibility(View.GONE);

                    } else if (model.get(i).getType() == 17) {
                        rootView.findViewById(R.id.llSupportChat).setVisibility(View.GONE);

                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(context, this::goToLogin, this::closeLoginDialog);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }


    public void Rey_Chat() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            // Example: a stored chat base "X" and uuid "u1" give "X/u1", which is passed to the
            // web screen under the "url_chat" extra.
            String url = sharedPreference.get_Rey_Chat_Url() + "/" + sharedPreference.get_uuid();
            Intent intent = new Intent(context, WebActivitySelectFile.class);
            intent.putExtra("url_chat", url);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_support, container, false);
        context = getActivity();
        sharedPreference = new ClsSharedPreference(context);
        rootView.findViewById(R.id.llSupportContact).setOnClickListener(this::openContact);
        rootView.findViewById(R.id.llSupportLearning).setOnClickListener(this::openLearningApp);
        rootView.findViewById(R.id.llSupportChat).setOnClickListener(this::onReyChatClick);
        // Runs after rootView is inflated and the listeners are attached, because it looks entries
        // up in rootView and hides them.
        setConfig();
        return rootView;
    }


}
