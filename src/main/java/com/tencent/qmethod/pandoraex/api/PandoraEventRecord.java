/*
 * Simple record of a system API name and an info description, built through its nested builder and
 * printed by toString.
 */
package com.tencent.qmethod.pandoraex.api;

public class PandoraEventRecord {

	public String systemApi;
	public String infoDesc;

	@Override
	public String toString() {
		return String.format("PandoraEventRecord{systemApi=%s, infoDesc=%s}", systemApi, infoDesc);
	}

	/**
	 * Both builder fields start null. build copies them into a new record, so later builder
	 * changes do not alter records already built.
	 */
	public static class PandoraEventRecordBuilder {

		public String systemApi = null;
		public String infoDesc = null;

		public PandoraEventRecord build() {
			PandoraEventRecord rec = new PandoraEventRecord();
			rec.systemApi = systemApi;
			rec.infoDesc = infoDesc;
			return rec;
		}

		public PandoraEventRecordBuilder setInfoDesc(String infoDesc) {
			this.infoDesc = infoDesc;
			return this;
		}

		public PandoraEventRecordBuilder setSystemApi(String systemApi) {
			this.systemApi = systemApi;
			return this;
		}
	}
}
