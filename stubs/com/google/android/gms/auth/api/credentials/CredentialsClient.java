// Stand-in for Smart Lock's CredentialsClient: the device's credential store for this app, kept in its private preferences.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CredentialsClient {

    private static final String ID = "id";
    private static final String PASSWORD = "password";
    private static final String ACCOUNT_TYPE = "accountType";

    private final SharedPreferences store;

    CredentialsClient(Context context) {
        store = context.getApplicationContext().getSharedPreferences("com.google.android.gms.auth.api.credentials", Context.MODE_PRIVATE);
    }

    /** Answers the saved credential when it is of a kind the request asks for; fails with SIGN_IN_REQUIRED when there is none. */
    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        String id = store.getString(ID, null);
        String accountType = store.getString(ACCOUNT_TYPE, null);
        if (id != null && accountType == null && request.passwordLoginSupported) {
            return Tasks.forResult(new CredentialRequestResponse(new Credential(id, store.getString(PASSWORD, null), null)));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    /** Keeps the credential in place of the one saved before. */
    public Task<Void> save(Credential credential) {
        store.edit()
                .putString(ID, credential.getId())
                .putString(PASSWORD, credential.getPassword())
                .putString(ACCOUNT_TYPE, credential.getAccountType())
                .apply();
        return Tasks.forResult(null);
    }
}
