package app.model;

/**
 * An account registered to this device on the backend (user_type, user_name, user_password,
 * dns_base). name holds the server address the sign-in goes to.
 */
public class DeviceModel {

    public String userType;
    public String username;
    public String password;
    public String name;

    /**
     * All four arguments are strings, so swapping two compiles without error; the order is type,
     * username, password, server address.
     */
    public DeviceModel(String userType, String username, String password, String name) {
        this.userType = userType;
        this.username = username;
        this.password = password;
        this.name = name;
    }
}
