package api;

/**
 * Listener of a panel sign-in: onStart before the request, onLoginSuccess after it with the
 * status ("1" success) first and then the fields of the reply that the account settings keep.
 */
public interface ApiLoginCallback {

    void onStart();

    void onLoginSuccess(String status, String loginField1, String loginField2, String loginField3,
                        int loginNumber1, String loginField4, String loginField5, String loginField6,
                        String loginField7, String loginField8, String loginField9, String loginField10,
                        boolean loginFlag, String loginField11, int loginNumber2, String loginField12,
                        String loginField13, String loginField14, String loginField15,
                        String loginField16, int loginNumber3, String loginField17, String loginField18);
}
