/*
 * A JCE struct holding session, server, proxy, counter and location fields under tags 0 to 20.
 * readFrom and writeTo use the same tag numbering, and only tag 0 is read as required. writeTo
 * skips null strings and zero numbers, so a field left at its default travels as an absent tag.
 * The nested struct at tag 9 is read through one shared IntTriple template.
 */
package talvarix.internal;

//使用JceStruct序列化的数据格式。
public final class NetworkInfo3 extends JceStruct {
	public String sessionKey;//字符串sessionKey
	public String serverIp;
	public String serverHost;
	public String proxyHost;
	public String proxyIp;
	public String proxyUser;
	public String proxyPassword;
	public int proxyPort;
	public int connectType;
	public IntTriple extraInfo = null;
	public String region;
	public String carrier;
	public int retryCount,timeoutMs,protocolVersion,sequence;
	public String extraData;
	public short flagBits;
	public double latitude,longitude;
	public String bodyText;
	/**
	 * Template handed to readStruct for tag 9. It is created on the first readFrom call and reused
	 * by every later call on any instance.
	 */
	public static IntTriple defaultInfo;


	public NetworkInfo3()
	{
		// Strings start empty rather than null, so writeTo still emits them. extraInfo starts
		// null, so tag 9 is omitted until it is set.
		this.sessionKey = "";
		this.serverIp = "";
		this.serverHost = "";
		this.proxyHost = "";
		this.proxyIp = "";
		this.proxyUser = "";
		this.proxyPassword = "";
		this.proxyPort = 0;
		this.connectType = 0;
		this.extraInfo  = null;
		this.region = "";
		this.carrier = "";
		this.retryCount = 0;
		this.timeoutMs = 0;
		this.protocolVersion = 0;
		this.sequence = 0;
		this.extraData = "";
		this.flagBits= 0;
		this.latitude = 0.0;
		this.longitude = 0.0;
		this.bodyText = "";
	}
	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is read as required; every later tag is read as optional.
		this.sessionKey = jceInputStream.readString(0, true);
		this.serverIp = jceInputStream.readString(1, false);
		this.serverHost = jceInputStream.readString(2, false);
		this.proxyHost = jceInputStream.readString(3, false);
		this.proxyIp = jceInputStream.readString(4, false);
		this.proxyUser = jceInputStream.readString(5, false);
		this.proxyPassword = jceInputStream.readString(6, false);
		// Numeric reads pass the field's current value as the default, so an absent tag leaves the
		// field unchanged, which is 0 on a fresh instance.
		this.proxyPort = jceInputStream.readInt(this.proxyPort, 7, false);
		this.connectType = jceInputStream.readInt(this.connectType, 8, false);
		if( NetworkInfo3.defaultInfo == null) {
			NetworkInfo3.defaultInfo = new IntTriple();
		}
		this.extraInfo = (IntTriple) jceInputStream.readStruct( NetworkInfo3.defaultInfo, 9, false);
		this.region = jceInputStream.readString(10, false);
		this.carrier = jceInputStream.readString(11, false);
		this.retryCount = jceInputStream.readInt(this.retryCount, 12, false);
		this.timeoutMs = jceInputStream.readInt(this.timeoutMs, 13, false);
		this.protocolVersion = jceInputStream.readInt(this.protocolVersion, 14, false);
		this.sequence = jceInputStream.readInt(this.sequence, 15, false);
		this.extraData = jceInputStream.readString(16, false);
		this.flagBits = jceInputStream.readShort(this.flagBits, 17, false);
		this.latitude = jceInputStream.readDouble(this.latitude, 18, false);
		this.longitude = jceInputStream.readDouble(this.longitude, 19, false);
		this.bodyText = jceInputStream.readString(20, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// sessionKey is written unconditionally, matching the required read of tag 0.
		jceOutputStream.writeString(this.sessionKey, 0);
		if (null != this.serverIp) {
			jceOutputStream.writeString(this.serverIp, 1);
		}
		if (null != this.serverHost) {
			jceOutputStream.writeString(this.serverHost, 2);
		}
		if (null != this.proxyHost) {
			jceOutputStream.writeString(this.proxyHost, 3);
		}
		if (null != this.proxyIp) {
			jceOutputStream.writeString(this.proxyIp, 4);
		}
		if (null != this.proxyUser) {
			jceOutputStream.writeString(this.proxyUser, 5);
		}
		if (null != this.proxyPassword) {
			jceOutputStream.writeString(this.proxyPassword, 6);
		}
		// Zero ints are skipped. For example, proxyPort 0 omits tag 7, a fresh reader keeps its
		// own 0, and so the value still round-trips.
		if( this.proxyPort != 0) {
			jceOutputStream.writeInt(this.proxyPort, 7);
		}
		if( this.connectType != 0) {
			jceOutputStream.writeInt(this.connectType, 8);
		}
		// The nested struct is written at tag 9 only when it is present.
		if (null != this.extraInfo) {
			jceOutputStream.writeStruct((JceStruct) this.extraInfo, 9);
		}
		if (null != this.region) {
			jceOutputStream.writeString(this.region, 10);
		}
		if (null != this.carrier) {
			jceOutputStream.writeString(this.carrier, 11);
		}
		if( this.retryCount != 0) {
			jceOutputStream.writeInt(this.retryCount, 12);
		}
		if( this.timeoutMs != 0) {
			jceOutputStream.writeInt(this.timeoutMs, 13);
		}
		if( this.protocolVersion != 0) {
			jceOutputStream.writeInt(this.protocolVersion, 14);
		}
		if( this.sequence != 0) {
			jceOutputStream.writeInt(this.sequence, 15);
		}
		if (null != this.extraData) {
			jceOutputStream.writeString(this.extraData, 16);
		}
		if( this.flagBits != 0) {
			jceOutputStream.writeShort(this.flagBits, 17);
		}
		// Because -0.0 == 0.0 in Java, a negative-zero coordinate is skipped too.
		if( this.latitude != 0.0) {
			jceOutputStream.writeDouble(this.latitude, 18);
		}
		if( this.longitude != 0.0) {
			jceOutputStream.writeDouble(this.longitude, 19);
		}
		if (null != this.bodyText) {
			jceOutputStream.writeString(this.bodyText, 20);
		}
	}
}
