package models;

/**
 * A saved server offered by the sign-in form's DNS list: the title shown (name) and the server
 * address (url). Database.queryTable reads them from tbl_dns_xui / tbl_dns_stream; SignInActivity
 * puts the manual-entry row ("Outros", "") first, and AppConstants.blockedServers holds the addresses
 * the form refuses.
 */
public class CategoryModel {

    public String name;
    /**
     * Empty for the manual-entry row; compared with AppConstants.blockedServers.
     */
    public String url;

    public CategoryModel(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
