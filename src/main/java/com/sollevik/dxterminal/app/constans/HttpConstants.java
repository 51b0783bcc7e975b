/*
 * Central list of backend endpoints, each the base address plus a path, and of builders for their
 * request parameters. Each builder passes name and value pairs to params, so the server's field
 * names are kept only here.
 */
package com.sollevik.dxterminal.app.constans;

import com.loopj.android.http.RequestParams;

/** The backend's addresses and the parameters of its requests. */
public class HttpConstants {
    /** The backend's base address: the one setting that says where the server is. */
    public static final String HOST = "http://127.0.0.1:18080/";
    /**
     * Every endpoint is HOST followed by its path name, so moving the server means changing only
     * HOST.
     */
    public static final String notice = HOST + "notice";
    public static final String category = HOST + "category";
    public static final String listpic = HOST + "listpic";
    public static final String contactus = HOST + "contactus";
    public static final String selswt = HOST + "selswt";
    public static final String onecaseswt = HOST + "onecaseswt";
    public static final String articlec = HOST + "articlec";
    public static final String categoryd = HOST + "categoryd";
    public static final String Add_ClientS = HOST + "Add_ClientS";
    public static final String rename = HOST + "rename";
    public static final String ChangePassword = HOST + "ChangePassword";
    public static final String login = HOST + "login";
    public static final String update = HOST + "update";

    /**
     * Reads the arguments in pairs, names at even positions and values at odd ones: params("a",
     * "1", "b", "2") gives a=1 and b=2. With an odd count, the last name reaches past the end and
     * throws ArrayIndexOutOfBoundsException.
     */
    private static RequestParams params(String... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    public static RequestParams Add_ClientS(String phone, String imei, String address, String province, String city,
                                            String longitude, String latitude, String channel, String mtyb, String height,
                                            String width, String mac, String httpHeader, String appId, String userAgent) {
        // These are the client registration fields; the last three are sent under all-lowercase
        // names such as httpheader and useragent.
        return params("phone", phone, "imei", imei, "address", address, "province", province, "city", city,
                "longitude", longitude, "latitude", latitude, "channel", channel, "mtyb", mtyb, "height", height,
                "width", width, "mac", mac, "httpheader", httpHeader, "appid", appId, "useragent", userAgent);
    }

    /**
     * The one-argument overload sends only the city.
     */
    public static RequestParams indexpic(String city) {
        return params("city", city);
    }

    /**
     * ReasonActivity passes an empty province, so indexpic("News", "") sends title=News with an
     * empty province.
     */
    public static RequestParams indexpic(String title, String province) {
        return params("title", title, "province", province);
    }

    public static RequestParams sortsel(String title, String pageNo, String pageSize) {
        // Paging values travel as strings; ProfessorActivity asks for pageNo 1 with pageSize 100.
        return params("title", title, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static RequestParams ChangeNickname(String telphone, String username) {
        return params("telphone", telphone, "username", username);
    }

    public static RequestParams ChangePassword(String pwd, String telphone, String newPwd) {
        // The current password, phone and new password are sent as pwd, telphone and newpwd.
        return params("pwd", pwd, "telphone", telphone, "newpwd", newPwd);
    }

    public static RequestParams login(String telphone, String pwd) {
        return params("telphone", telphone, "pwd", pwd);
    }
}
