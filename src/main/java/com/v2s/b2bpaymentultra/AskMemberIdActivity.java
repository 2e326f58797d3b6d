/*
 * Collects a member ID, sends it as a GET_INFORMATION request, and on a reply with status "1"
 * stores the returned branding values in AppPreferences. It then loads the returned logo URL with
 * Glide into imageTarget. imageTarget shows the bitmap, saves it to app-private storage, records
 * where it went, and opens the login screen. Every outcome except a successful logo load shows a
 * toast and leaves this screen open, so the user can correct the ID and submit again.
 */
package com.v2s.b2bpaymentultra;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.v2s.b2bpaymentultra.model.AppInfo;
import com.v2s.b2bpaymentultra.retrofit.RequestCallback;
import com.v2s.b2bpaymentultra.retrofit.RequestListener;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes;
import com.v2s.b2bpaymentultra.retrofit.RetrofitRequest;
import com.v2s.b2bpaymentultra.util.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AskMemberIdActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {
    private ImageView logoView;

    /**
     * This is the only path to LoginActivity. The screen stays open until the logo bitmap from the
     * load started in onSuccess arrives.
     */
    private SimpleTarget imageTarget = new SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            logoView.setImageBitmap(bitmap);
            // The returned location is stored under IMAGE_PATH, and IS_LOGO_SAVED is set to true.
            // ChangePasswordActivity reads both before it shows the logo.
            String imagePath = saveBitmapToInternal(bitmap);

            AppPreferences appPreferences = AppPreferences.getInstance(AskMemberIdActivity.this);
            appPreferences.putString("IMAGE_PATH", imagePath);
            appPreferences.putBoolean("IS_LOGO_SAVED", true);
            Intent i = new Intent(AskMemberIdActivity.this, LoginActivity.class);
            startActivity(i);
            finish();

        }
    };

    /**
     * Writes the bitmap as a full-quality PNG into profile.jpg inside the app-private imageDir
     * directory, replacing any earlier file. The returned string is the directory's absolute path,
     * not the file's, so IMAGE_PATH holds no file name. Write errors are only printed, and the
     * directory path is returned regardless.
     */
    private String saveBitmapToInternal(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File direcory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(direcory, "profile.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return direcory.getAbsolutePath();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener in onCreate, so any other id
        // falls through silently.
        switch (v.getId()) {
            case R.id.buttonSubmit:
                submitMemberId();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_for_member_id_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EditText memberIdEditText = (EditText) findViewById(R.id.etMemberId);
        memberIdEditText.setCursorVisible(true);

        logoView = (ImageView) findViewById(R.id.ivLogo);
        findViewById(R.id.buttonSubmit).setOnClickListener(this);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void submitMemberId() {
        EditText memberId = (EditText) findViewById(R.id.etMemberId);
        String strMemberId = memberId.getText().toString().trim();

        // The text is trimmed first, so input like "  " becomes "" and is rejected here without
        // any request being sent.
        if (strMemberId.equals("")) {
            showToast("Please enter member Id");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("xml_or_json", "json");
            params.put("MemberID", strMemberId + "");

            // The callback reports back to this activity's onSuccess or onFailure, tagged
            // GET_INFORMATION.
            RetrofitRequest.getInformation(params, new
                    RequestCallback(this, this, true, null, "", RequestTypes.RequestType.GET_INFORMATION));
        }
    }

    @Override
    public void onSuccess(Object result, Response response, RequestTypes.RequestType requestType) {
        // A null result means the response gave no usable AppInfo, so only the generic message is
        // shown.
        if (result == null) {
            showToast("Failed - An un-expected error occurred. Please try again later.");
        } else if (requestType.equals(RequestTypes.RequestType.GET_INFORMATION)) {
            AppInfo appInfo = (AppInfo) result;
            // Any status other than "1" shows the server's message and keeps this screen open.
            if (appInfo.getStatus().equals("1")) {

                AppPreferences appPreferences = AppPreferences.getInstance(this);
                // These values are saved before the logo request starts, so they persist even if
                // the logo never loads.
                appPreferences.putBoolean("isMobileSubmitted", true);

                appPreferences.putString("APP_BG_COLOR", appInfo.getColor());
                appPreferences.putString("APP_COMPANY", appInfo.getCompany());
                appPreferences.putString("APP_COPY_RIGHT", appInfo.getCopyRight());
                appPreferences.putString("APP_LOGO", appInfo.getLogo());
                appPreferences.putString("APP_SUPPORT_NUMBER", appInfo.getSupportNumber());
                appPreferences.putString("APP_IS_WHITE_LABEL", appInfo.getIsWhiteLabel());

                // Appending "" turns a null logo into the string "null" rather than passing null
                // to Glide.
                Glide.with(this).load(appInfo.getLogo() + "").asBitmap().into(imageTarget);
            } else {
                showToast("Failed - " + appInfo.getMsg());
            }
        }
    }

    @Override
    public void onFailure(RetrofitError error, RequestTypes.RequestType requestType) {
        // Only network errors get their own message. UNEXPECTED and every other kind show the same
        // text.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            showToast("Failed - No network connection");
        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            showToast("Failed - An un-expected error occurred. Please try again later.");
        } else {
            showToast("Failed - An un-expected error occurred. Please try again later.");
        }
    }
}
