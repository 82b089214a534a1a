package androidx.base;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;

/**
 * The account that the server gave this device. expiretime is in seconds.
 */
public class UserInfo {
    public Data data = new Data();

    public static class Data {
        public int isvip;
        public long expiretime;
        public int vipid;
        public int viptype;
        public String vipusername;
        public String serviceurl;
        public String agreementurl;
    }

    /**
     * Copies the fields that an answer's data holds into data, keeping the others.
     */
    public void update(JsonElement json) {
        new GsonBuilder().registerTypeAdapter(Data.class, (InstanceCreator<Data>) type -> data).create()
                .fromJson(json, Data.class);
    }
}
