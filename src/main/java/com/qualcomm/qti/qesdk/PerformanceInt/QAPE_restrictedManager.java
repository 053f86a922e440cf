/*
 * Wraps CPU and DDR boost requests and CPU-utilisation and latency hints in typed Java methods
 * over an IQesdk handle. init registers with opcode 99 and subsystem 2681 and stores the returned
 * id. Each request method sends only when the handle exists and qesdk.getSessionId() is not -1. It
 * packs its parameters into a Bundle under keys "0", "1", …, calls PerformTask with the matching
 * QAPE_restrictedApis constant and turns a non-zero "status" into a QesdkStatusException. deinit
 * ends the registration.
 */
package com.qualcomm.qti.qesdk.PerformanceInt;

import android.os.Bundle;
import android.util.Log;

import com.qualcomm.qti.qesdk.QesdkStatusException;
import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkWrapperCallBack;

public final class QAPE_restrictedManager {

	
	/**
	 * Implements the wrapper callback with an empty onSessionEvent, so session events reaching it
	 * have no effect.
	 */
	private class QAPE_restrictedWrapperCallBack
		implements IQesdkWrapperCallBack
	{
		public QAPE_restrictedWrapperCallBack()
		{
		}
		
		@Override
		public void onSessionEvent(int event)
		{

		}
	}
	
	private final IQesdkWrapperCallBack wrapperCallback = new QAPE_restrictedWrapperCallBack();
	
	/**
	 * Equals the ssId of every QAPE_restrictedApis constant, and OPCODE 99 is 0x63, the opcode
	 * string those constants report.
	 */
	private static final int SUBSYSTEM_ID = 2681;
	private static final int OPCODE = 99;

	private IQesdk qesdkManager;
	/**
	 * Holds the id returned by the last init, and deinit resets it to 0; the request methods read
	 * the session from qesdk.getSessionId() and not from this field.
	 */
	private int sessionId; 
	
	
	public QAPE_restrictedManager(IQesdk qesdkManager)
	{		
		this.qesdkManager = qesdkManager;
		this.sessionId = 0;
	}
	
	
	
	/**
	 * Sends freq_kHz as the single int argument under key "0". With a null handle or a session id
	 * of -1 it only logs an error and returns normally without sending anything.
	 */
	public void boost_cpu(final int freq_kHz ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			// A session id of -1 marks a session that has not been initialised.
			if (session != -1)
			{
				
				inbundle.putInt("0", freq_kHz );
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_BOOST_CPU, inbundle);
		
				// Status 0 means success; any other value is thrown as a QesdkStatusException
				// carrying that code.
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
	 * Puts ddr_type as a String under "0" and freq_khz as an int under "1"; key order is the
	 * argument order that the BOOST_DDR constant's count of 2 describes.
	 */
	public void boost_ddr(final String ddr_type, final int freq_khz ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putString("0", ddr_type );
				inbundle.putInt("1", freq_khz );
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_BOOST_DDR, inbundle);
		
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
	 * Returns -1 without changing state when there is no handle; otherwise it returns whatever
	 * qesdk.deinit reports and resets sessionId to 0 whatever that result is.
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
	 * Sends an empty Bundle, since HINT_END declares zero arguments; it keeps the same null-handle
	 * and -1 session fallbacks as the other requests.
	 */
	public void hint_end() throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_HINT_END, inbundle);
		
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
	 * Passes endtime through unchanged as a long under key "0".
	 */
	public void hint_high_cpuutil(final long endtime ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putLong("0", endtime );
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_HINT_HIGH_CPUUTIL, inbundle);
		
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
	 * Same flow as hint_high_cpuutil, but with the HINT_LOW_CPUUTIL constant.
	 */
	public void hint_low_cpuutil(final long endtime ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putLong("0", endtime );
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_HINT_LOW_CPUUTIL, inbundle);
		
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
	 * Same flow as the other hints: endtime goes as a long under "0", here with the
	 * HINT_LOW_LATENCY constant.
	 */
	public void hint_low_latency(final long endtime ) throws QesdkStatusException
	{ 
		
		Bundle inbundle = new Bundle();
		IQesdk qesdk = qesdkManager;
		if (qesdk != null)
		{
			int session = qesdk.getSessionId();
			if (session != -1)
			{
				
				inbundle.putLong("0", endtime );
				Bundle outbundle = qesdk.PerformTask(session, QAPE_restrictedApis.QAPE_RESTRICTED_API_HINT_LOW_LATENCY, inbundle);
		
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
	 * Returns -1 when the handle is null; otherwise it stores and returns the id from qesdk.init,
	 * which receives the config string, OPCODE, SUBSYSTEM_ID and the event callback.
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
	
	

}
