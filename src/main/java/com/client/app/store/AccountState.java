/*
 * Static holder for the signed-in account, with the service's details and the user's name, status
 * and end time, read by the account page.
 */
package com.client.app.store;

public class AccountState {
    // what the sign-in left; nothing here signs in
    public static AuthInfo authInfo;

    public static class AuthInfo {
        public Service service;
        public User user;
    }

    public static class Service {
        public String name;
        public String reseller;
        public int type;
        public String telephone;
        public String website;
    }

    public static class User {
        public String user_name;
        public int user_status;
        /**
         * Tests set this in epoch milliseconds, and 0 is shown as never expiring.
         */
        public long EndTime;
    }
}
