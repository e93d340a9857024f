/*
 * Builds a Graph API callback that turns a profile response into an FBUser and passes it to an
 * IGetUserResponse listener. The constructor stores the listener and creates the callback once,
 * and getCallback exposes it so it can be passed to a request such as
 * FBUserRequest.makeUserRequest. When the response arrives, jsonToUser parses its JSON. The
 * listener then gets exactly one call: onError for a missing body or a parse failure, otherwise
 * onCompleted.
 */
package com.garlabex.onboarding.ui.login;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garlabex.common.util.Xlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBGetUserCallback {

    public interface IGetUserResponse {
        void onCompleted(FBUser user);

        void onError();
    }

    private IGetUserResponse mGetUserResponse;
    private GraphRequest.Callback mCallback;

    // Constructor
    public FBGetUserCallback(IGetUserResponse userResponse) {
        mGetUserResponse = userResponse;
        mCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                Xlog.INSTANCE.d("onCompleted() called with: response = [" + graphResponse + "]");
                FBUser user = null;
                try {
                    JSONObject json = graphResponse.getJSONObject();
                    // A response without a JSON body is reported as an error instead of being
                    // parsed.
                    if (json == null) {
                        mGetUserResponse.onError();
                        return;
                    }
                    user = jsonToUser(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGetUserResponse.onError();
                    return;
                }
                mGetUserResponse.onCompleted(user);
            }
        };
    }

    // Convert a JSON Object to FBUser
    private FBUser jsonToUser(JSONObject json) throws JSONException {
        // Picture URL, name, first_name, last_name, id and permissions are required. Any missing
        // one throws JSONException, which the callback turns into onError.
        Uri photoURI = Uri.parse(json.getJSONObject("picture").getJSONObject("data").getString("url"));
        String name = json.getString("name");
        String firstName = json.getString("first_name");
        String lastName = json.getString("last_name");
        String id = json.getString("id");
        // Gender, birthday and email are optional and stay null when the response omits them.
        String gender = null;
        if (json.has("gender")) {
            gender = json.getString("gender");
        }
        String birthday = null;
        if (json.has("birthday")) {
            birthday = json.getString("birthday");
        }
        String email = null;
        if (json.has("email")) {
            email = json.getString("email");
        }
        StringBuilder permsDisplay = new StringBuilder();
        JSONArray permsJson = json.getJSONObject("permissions").getJSONArray("data");
        int len = permsJson.length();
        permsDisplay.append("Permissions:\n");
        // Each entry adds one line, for example "Permissions:\npublic_profile: granted\n" for a
        // single granted permission.
        for (int i = 0; i < len; ++i) {
            permsDisplay.append(permsJson.getJSONObject(i).get("permission"));
            permsDisplay.append(": ").append(permsJson.getJSONObject(i).get("status"));
            permsDisplay.append("\n");
        }
        return new FBUser(photoURI,
                name,
                id,
                email,
                permsDisplay.toString(),
                firstName,
                lastName,
                birthday,
                gender);
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }
}
