/*
 * Holds a request made of the app's package name, a request code, a version and an option, and
 * serializes it through PacketIO. write() emits the four fields in a fixed order, the PacketIO
 * constructor reads them back in that order, and CREATOR is exposed as this type's
 * Packable.Creator.
 */
package com.vivo.push.restructure.request.clientinfo;

import com.vivo.push.restructure.PushSdk;
import com.vivo.push.restructure.request.clientinfo.codec.Packable;
import com.vivo.push.restructure.request.clientinfo.codec.PacketIO;

import org.json.JSONException;

public final class ClientInfoRequest implements Packable {
    public static final Packable.Creator<ClientInfoRequest> CREATOR = new ClientInfoRequestCreator();

    private String packageName;
    private int requestCode;
    private long version;
    private int option;

    public ClientInfoRequest(int requestCode, int option) {
        this.packageName = PushSdk.getInstance().getContext().getPackageName();
        this.requestCode = requestCode;
        // Requests built here always carry the fixed version 350; a decoded request keeps whatever
        // version was read.
        this.version = 350;
        this.option = option;
    }

    @Override // com.vivo.push.restructure.request.clientinfo.codec.Packable
    public final void write(PacketIO packetIO) {
        packetIO.writeString(this.packageName);
        packetIO.writeInt(this.requestCode);
        packetIO.writeLong(this.version);
        packetIO.writeInt(this.option);
    }

    // Reads the fields back in the order write() stores them.
    public ClientInfoRequest(PacketIO packetIO) {
        try {
            this.packageName = packetIO.readString();
            this.requestCode = packetIO.readInt();
            this.version = packetIO.readLong();
            this.option = packetIO.readInt();
        } catch (JSONException e) {
            // A failed read keeps the fields read before it and leaves the rest at null or 0.
            e.printStackTrace();
        }
    }
}
