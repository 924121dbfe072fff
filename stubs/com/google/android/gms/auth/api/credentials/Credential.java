// Stand-in for Smart Lock's Credential: a saved sign-in (id, password, account type; a password login has no account type).
package com.google.android.gms.auth.api.credentials;

public class Credential {

    private final String id;
    private final String password;
    private final String accountType;

    Credential(String id, String password, String accountType) {
        this.id = id;
        this.password = password;
        this.accountType = accountType;
    }

    public String getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountType() {
        return accountType;
    }

    public static class Builder {

        private final String id;
        private String password;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Account type is always null here, since this stub's builder lacks the public
         * setAccountType and setName.
         */
        public Credential build() {
            return new Credential(id, password, null);
        }
    }
}
