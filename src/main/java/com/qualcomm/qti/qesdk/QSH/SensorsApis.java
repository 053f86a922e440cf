/*
 * Describes each sensors call as a constant holding a function id, name, argument count, ssId 2601
 * and ssName "Sensors". All constants share the opcode string "0x11", the hex form of
 * SensorsManager's OPCODE 17. SensorsManager hands one of these constants to PerformTask or
 * PerformTaskAsync. Argument names are the decimal indices "0".."n-1", the keys the manager writes
 * into its input Bundle.
 */
package com.qualcomm.qti.qesdk.QSH;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum SensorsApis
	implements IQesdkFunctionType
{
	SENSORS_API_GET_SENSORS_LIST(0, "get_sensors_list", 0, 2601, "Sensors"),
	SENSORS_API_CREATE_SESSION(1, "create_session", 0, 2601, "Sensors"),
	SENSORS_API_DELETE_SESSION(2, "delete_session", 1, 2601, "Sensors"),
	SENSORS_API_SEND_REQUEST(3, "send_request", 2, 2601, "Sensors"),
	SENSORS_API_REGISTER_EVENT_CALLBACK(4, "register_event_callback", 3, 2601, "Sensors"), 
	SENSORS_API_REGISTER_ERROR_CALLBACK(5, "register_error_callback", 3, 2601, "Sensors");
	
	private SensorsApis(int functionId, String functionName, int numOfArgs, int ssId, String ssName)
	{
		this.functionId = functionId;
		this.ssId = ssId;
		opCode = "0x11";
		this.functionName = functionName;
		this.ssName = ssName;
		this.numOfArgs = numOfArgs;
	}
	
	/**
	 * Builds a new array of names by index, so send_request's two arguments are "0" and "1", while
	 * zero-argument calls such as create_session get an empty array.
	 */
	private String[] getArgNamesInternal()
	{
		int numOfArgs = getNumberOfArgs();

		int i = 0;
		final String[] names = new String[numOfArgs];
		if (numOfArgs == 0)
		{
			return new  String[0];
		}
		
		for(i = 0; i < numOfArgs; i++) 
		{
			names[i] = Integer.toString(i);
		}
		
		return names;
	}
	
	@Override
	public String[] getArgNames() {
		return getArgNamesInternal();
	}

	private String opCode;
	private String functionName;
	private int functionId;
	private String ssName;
	private int ssId;
	private int numOfArgs;
	
	@Override
	public int getFunctionId() {
	    return functionId;
	}

	@Override
	public String getFunctionName() {
	    return functionName;
	}

	@Override
	public int getNumberOfArgs() {
	    return numOfArgs;
	}

	@Override
	public String getOpCode() {
	    return opCode;
	}

	@Override
	public int getSSId() {
	    return ssId;
	}
	
	@Override
	public String getSSName()
	{
		return ssName;
	}
}
