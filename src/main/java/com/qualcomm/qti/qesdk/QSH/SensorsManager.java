/*
 * Exposes the sensors service through typed Java methods over an IQesdk handle. init registers
 * with opcode 17 and subsystem 2601. A request method sends only when the handle exists and
 * qesdk.getSessionId() is not -1. It packs its arguments into a Bundle under keys "0", "1", …,
 * calls PerformTask with the matching SensorsApis constant, throws a QesdkStatusException on a
 * non-zero "status" and reads its result from key "0". The two register methods use
 * PerformTaskAsync and wrap the caller's ISensorsCBs listener in an IQesdkCallBack that unpacks
 * each later response.
 */
package com.qualcomm.qti.qesdk.QSH;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

import java.util.ArrayList;

public final class SensorsManager {

	
	/**
	 * Implements the wrapper callback with an empty onSessionEvent, so session events reaching it
	 * have no effect.
	 */
	private class SensorsWrapperCallBack
		implements IQesdkWrapperCallBack
	{
		public SensorsWrapperCallBack()
		{
		}
		
		@Override
		public void onSessionEvent(int event)
		{

		}
	}
	
	private final IQesdkWrapperCallBack wrapperCallback = new SensorsWrapperCallBack();
	
	/**
	 * Equals the ssId of every SensorsApis constant, and OPCODE 17 is 0x11, the opcode string
	 * those constants report.
	 */
	private static final int SUBSYSTEM_ID = 2601;
	private static final int OPCODE = 17;

	private IQesdk qesdkManager;
	/**
	 * Holds the id returned by the last init, and deinit resets it to 0; the request methods read
	 * the session from qesdk.getSessionId() and not from this field.
	 */
	private int sessionId; 
	
	/**
	 * Stores each array under its list index as a decimal key, so a list of three arrays becomes
	 * keys "0", "1" and "2".
	 */
	private Bundle packBnryBlb(ArrayList<byte[]> in)
	{
		final Bundle output = new Bundle();
		int input_size = in.size();
		
		for (int i = 0; i < input_size; i++)
		{
			output.putByteArray(String.valueOf(i), in.get(i));
		}
		return output;
	}
	
	/**
	 * Reads keys "0".."size-1" back in order, using the Bundle's total entry count as the bound;
	 * an absent index adds null, because getByteArray returns null for a missing key.
	 */
	private ArrayList<byte[]> unpackBnryBlb(Bundle in)
	{
		final ArrayList<byte[]> output = new ArrayList<byte[]>(); 
		int size = in.size();
		for (int i = 0; i < size; i++)
		{
			output.add(in.getByteArray(String.valueOf(i)));
		}
		return output;
	}
	
	
	public SensorsManager(IQesdk qesdkManager)
	{		
		this.qesdkManager = qesdkManager;
		this.sessionId = 0;
	}
	
	
	
	/**
	 * Sends no arguments and returns the int under "0" of the reply. It logs and returns -1 when
	 * the handle is null or the session id is -1.
	 */
	public int create_session() throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				Bundle outbundle = qesdk.PerformTask(session, SensorsApis.SENSORS_API_CREATE_SESSION, inbundle);
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return outbundle.getInt("0");
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return -1;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return -1;
		}
	}
	
	
	/**
	 * Returns -1 when there is no handle; otherwise it returns qesdk.deinit's result and resets
	 * sessionId to 0 whatever that result is.
	 */
	public int deinit()
	{
		IQesdk qesdk = qesdkManager;
		if ( qesdk == null )
		{
			return -1;
		}
		
		int ret = qesdk.deinit(OPCODE, SUBSYSTEM_ID);
		sessionId = 0;
		return ret;
	}
	
	
	/**
	 * Passes id under "0" and returns the reply's int under "0", with the same logged -1 fallback
	 * as create_session.
	 */
	public int delete_session(final int id ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putInt("0", id );
				Bundle outbundle = qesdk.PerformTask(session, SensorsApis.SENSORS_API_DELETE_SESSION, inbundle);
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return outbundle.getInt("0");
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return -1;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return -1;
		}
	}
	
	
	/**
	 * Returns the string list under "0" of the reply, or null after logging when there is no
	 * handle or no session, so callers must handle null.
	 */
	public ArrayList<String> get_sensors_list() throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				Bundle outbundle = qesdk.PerformTask(session, SensorsApis.SENSORS_API_GET_SENSORS_LIST, inbundle);
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return outbundle.getStringArrayList("0");
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return null;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return null;
		}
	}
	
	
	
	/**
	 * Returns -1 when the handle is null; otherwise it stores and returns the id from qesdk.init,
	 * given the config string, OPCODE, SUBSYSTEM_ID and the event callback.
	 */
	public int init(String configData, IQesdkEventCallBack callback)
	{
		IQesdk qesdk = qesdkManager;
		if ( qesdk == null )
		{
			return -1;
		}
		
		sessionId = qesdk.init(configData, OPCODE, SUBSYSTEM_ID, callback);
		return sessionId;
	}
	
	
	/**
	 * Only id goes into the request; cb is captured by the anonymous IQesdkCallBack. The Bundle
	 * returned here reports with its status whether registration was accepted. Each response
	 * delivered to the callback is checked on its own: status 0 forwards the ints under "0" and
	 * "1" to cb as errCode and id.
	 */
	public void register_error_callback(final int id, final ISensorsCBs.Ierror_callback_type cb ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putInt("0", id );
				Bundle outbundle = qesdk.PerformTaskAsync(session, SensorsApis.SENSORS_API_REGISTER_ERROR_CALLBACK, inbundle, new IQesdkCallBack(){
						@Override
						public void onValues(IQesdkFunctionType functionType, Bundle bundle)
						{
							// A non-zero response status is only logged and never reaches cb.
							int status = bundle.getInt("status");
							if (status == 0) {
								int val0 = bundle.getInt("0");
								int val1 = bundle.getInt("1");
								cb.onValues(val0, val1);				
							}
							else
							{
								Log.e("Qesdk", "response failed with status " + status);
							}
						}
					});
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return ;
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return ;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return ;
		}
	}
	
	
	/**
	 * Same flow as register_error_callback, but a successful response forwards the byte array
	 * under "0" and the int under "1" to cb as data and length.
	 */
	public void register_event_callback(final int id, final ISensorsCBs.Ievent_callback_type cb ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putInt("0", id );
				Bundle outbundle = qesdk.PerformTaskAsync(session, SensorsApis.SENSORS_API_REGISTER_EVENT_CALLBACK, inbundle, new IQesdkCallBack(){
						@Override
						public void onValues(IQesdkFunctionType functionType, Bundle bundle)
						{
							int status = bundle.getInt("status");
							if (status == 0) {
								byte[] val0 = bundle.getByteArray("0");
								int val1 = bundle.getInt("1");
								cb.onValues(val0, val1);				
							}
							else
							{
								Log.e("Qesdk", "response failed with status " + status);
							}
						}
					});
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return ;
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return ;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return ;
		}
	}
	
	
	
	/**
	 * Sends id as an int under "0" and the request bytes under "1", then returns the reply's int
	 * under "0". It logs and returns -1 when there is no handle or no session.
	 */
	public int send_request(final int id, final byte[] data ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putInt("0", id );
				inbundle.putByteArray("1", data );

				Bundle outbundle = qesdk.PerformTask(session, SensorsApis.SENSORS_API_SEND_REQUEST, inbundle);
		
				int status = outbundle.getInt("status");
				if(status != 0)
				{
					throw new QesdkStatusException(status);
				}
				
				return outbundle.getInt("0");
			}
			else
			{
				Log.e("Qesdk", "session isn't initialized. Consider initializing a session!");
				return -1;
			}
		}
		else
		{
			Log.e("Qesdk", "the handle to qesdk is null. Consider IQesdk.createInstance(..)");
			return -1;
		}
	}
	
	

}
