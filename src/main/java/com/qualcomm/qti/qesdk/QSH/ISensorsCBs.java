/*
 * Listener shapes SensorsManager uses to deliver asynchronous error codes and event payloads.
 */
package com.qualcomm.qti.qesdk.QSH;

public interface ISensorsCBs 
{

	public interface Ierror_callback_type {
		public void onValues(int errCode, int id);
	};

	public interface Ievent_callback_type {
		public void onValues(byte[] data, int length);
	};

}
