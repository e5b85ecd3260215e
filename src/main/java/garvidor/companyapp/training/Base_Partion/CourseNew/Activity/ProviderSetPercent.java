/*
 * Uploads locally stored viewing progress that has not yet reached the server, and records offline
 * views of images and PDFs so that a later upload includes them. The two-argument constructor
 * calls reqSetPercent, which waits one second and then runs reqData. reqData reads the rows whose
 * send flag is "0", turns them into a JSON array and passes it to setPercentFile. setPercentFile
 * posts the array and, on HTTP 200, updates each row it sent. The disposable is created in
 * reqData, which is the only caller of setPercentFile, so it exists before the request subscribes.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ProviderSetPercent
{

    private DbAdapter dbInst;
    private ClsSharedPreference sharedPreference;
    private Context context;
    private CompositeDisposable disposable;
    private RetrofitApiInterface retrofitApiInterface;


    /**
     * Leaves retrofitApiInterface unset and schedules nothing, because setWatchImage and
     * setWatchPdf use only the database and preferences.
     */
    public ProviderSetPercent(Context context)
    {
        this.context = context;
        this.sharedPreference = new ClsSharedPreference(context);
        this.dbInst = new DbAdapter(context);
    }


    public ProviderSetPercent(Context context, RetrofitApiInterface retrofitApiInterface)
    {
        this.context = context;
        this.sharedPreference = new ClsSharedPreference(context);
        this.dbInst = new DbAdapter(context);
        this.retrofitApiInterface = retrofitApiInterface;

        // Construction alone starts the delayed upload, so a caller does not need to call
        // reqSetPercent again.
        reqSetPercent();
    }


    private void setPercentFile(String user_uuid, String user_token, String array_json)
    {

        // The call runs on the io scheduler, and its callbacks arrive on the main thread, where
        // the database updates below run.
        retrofitApiInterface.setPercentFile(user_uuid, user_token, array_json, 0, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Relies on reqData having created a fresh CompositeDisposable just before
                        // this request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> responsee)
                    {
                        int code = responsee.code();
                        // Only status 200 marks rows. Any other code leaves them with send flag
                        // "0", so the next reqData sends them again.
                        if (code == 200)
                        {
                            Log.e("on response", "موفقیت امیز file-study");

                            // mark the records this upload sent; one stored meanwhile stays unsent
                            dbInst.open();
                            try
                            {
                                // Parses the exact string that was posted instead of querying the
                                // database again. That way only the files in this request are
                                // updated, each with the percent value that went out.
                                JSONArray sent = new JSONArray(array_json);
                                for (int i = 0; i < sent.length(); i++)
                                {
                                    JSONObject sentFile = sent.getJSONObject(i);
                                    dbInst.UPDATE_Count_ViewFile(sharedPreference.get_uuid(), sentFile.getString("file_uuid"), "0", "1", sentFile.getString("percent"));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                            dbInst.close();
                        }
                        // Ends this call's subscription. Each run of reqData builds a new
                        // container, so a later upload is not affected.
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Covers network and parse failures. No row is changed, so the same
                        // records are retried on the next run.
                        Log.e("on response", "موفقیت امیز نبود file-study");

                        disposable.dispose();
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });
    }


    /**
     * Builds the upload payload. Sending happens only when the user is logged in and at least one
     * unsent row exists.
     */
    public void reqData()
    {
        // A new container per run is needed because setPercentFile disposes the previous one when
        // its response arrives.
        disposable = new CompositeDisposable();

        // An empty string means there is nothing to send. It stays empty when the user is logged
        // out, when no unsent rows exist, or when the database read throws.
        String array_json = "";
        if (sharedPreference.isLoggedIn())
        {
            try
            {
                JSONArray jsonArray = new JSONArray();
                dbInst.open();
                // For two unsent rows the result is an array of two objects, each holding
                // file_uuid, percent and counter.
                List<Obj_ViewFile> dbData = dbInst.SELECT_ViewFile_BySend("0");
                if (dbData.size() > 0)
                {
                    for (int i = 0; i < dbData.size(); i++)
                    {
                        JSONObject childJSONObject = new JSONObject();

                        try
                        {
                            childJSONObject.put("file_uuid", dbData.get(i).getId_file());
                            childJSONObject.put("percent", dbData.get(i).getPercent_watch());
                            childJSONObject.put("counter", dbData.get(i).getCount_complete());
                        }
                        catch (JSONException e)
                        {
                            // If a put fails, the partly filled object is still appended to the
                            // array.
                            e.printStackTrace();
                        }
                        jsonArray.put(childJSONObject);
                    }
                    array_json = jsonArray.toString();
                }
                else
                {
                    array_json = "";
                }
                dbInst.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // Skips the network call entirely when nothing was collected.
        if (!array_json.equals(""))
        {
            setPercentFile(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    array_json);
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. reqData runs there after 1000 ms.
     */
    public void reqSetPercent()
    {

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                reqData();
            }
        }, 1000);
    }


    /**
     * Records that the current user has opened an image. A lookup result with a null file id
     * counts as no existing row, so a file is inserted only once per user.
     */
    public void setWatchImage(Context context, String id_file)
    {
        dbInst.open();
        Obj_ViewFile viewFile = dbInst.SELECT_ViewFile(sharedPreference.get_uuid()
                , id_file);
        dbInst.close();
        if (viewFile.getId_file() == null)
        {
            dbInst.open();
            Obj_ViewFile objViewFile = new Obj_ViewFile();
            objViewFile.setId_file(id_file);
            objViewFile.setCount_view(0);
            objViewFile.setId_user(sharedPreference.get_uuid());
            objViewFile.setSource("offline");
            objViewFile.setTime("");
            objViewFile.setType_file("image");
            objViewFile.setCount_complete("0");
            // An image counts as fully viewed as soon as it is opened. Send flag "0" queues the
            // row for the next upload.
            objViewFile.setPercent_watch("100");
            objViewFile.setArrayWatchTime("");
            objViewFile.setIsSend("0");
            dbInst.INSERT_ViewFile(objViewFile);
            dbInst.close();
        }
    }


    /**
     * Same as setWatchImage, except that the inserted row is typed "pdf". It is also inserted only
     * when the user has no row for this file.
     */
    public void setWatchPdf(Context context, String id_file)
    {
        dbInst.open();
        Obj_ViewFile viewFile = dbInst.SELECT_ViewFile(sharedPreference.get_uuid()
                , id_file);
        dbInst.close();
        if (viewFile.getId_file() == null)
        {
            dbInst.open();
            Obj_ViewFile objViewFile = new Obj_ViewFile();

            objViewFile.setId_file(id_file);
            objViewFile.setCount_view(0);
            objViewFile.setId_user(sharedPreference.get_uuid());
            objViewFile.setSource("offline");
            objViewFile.setTime("");
            objViewFile.setType_file("pdf");
            objViewFile.setCount_complete("0");
            objViewFile.setPercent_watch("100");
            objViewFile.setArrayWatchTime("");
            objViewFile.setIsSend("0");

            dbInst.INSERT_ViewFile(objViewFile);
            dbInst.close();
        }
    }
}
