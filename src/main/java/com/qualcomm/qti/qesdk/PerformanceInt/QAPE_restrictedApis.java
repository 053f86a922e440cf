/*
 * Describes each call of the restricted performance service as a constant. Each constant carries a
 * function id, a function name, an argument count, ssId 2681 and ssName "QAPE_restricted", and
 * exposes them through the IQesdkFunctionType getters. QAPE_restrictedManager passes one of these
 * constants to PerformTask. Argument names are the decimal indices "0".."n-1", the same keys the
 * manager writes into its input Bundle.
 */
package com.qualcomm.qti.qesdk.PerformanceInt;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum QAPE_restrictedApis
	implements IQesdkFunctionType
{
	QAPE_RESTRICTED_API_BOOST_DDR(0, "boost_ddr", 2, 2681, "QAPE_restricted"),
	QAPE_RESTRICTED_API_BOOST_CPU(1, "boost_cpu", 1, 2681, "QAPE_restricted"),
	QAPE_RESTRICTED_API_HINT_LOW_LATENCY(2, "hint_low_latency", 1, 2681, "QAPE_restricted"),
	QAPE_RESTRICTED_API_HINT_HIGH_CPUUTIL(3, "hint_high_cpuutil", 1, 2681, "QAPE_restricted"),
	QAPE_RESTRICTED_API_HINT_LOW_CPUUTIL(4, "hint_low_cpuutil", 1, 2681, "QAPE_restricted"), 
	QAPE_RESTRICTED_API_HINT_END(5, "hint_end", 0, 2681, "QAPE_restricted");
	
	private QAPE_restrictedApis(int functionId, String functionName, int numOfArgs, int ssId, String ssName)
	{
		this.functionId = functionId;
		this.ssId = ssId;
		// The opcode is fixed for every constant and is not passed in; "0x63" is the hex form of
		// the manager's OPCODE 99.
		opCode = "0x63";
		this.functionName = functionName;
		this.ssName = ssName;
		this.numOfArgs = numOfArgs;
	}
	
	/**
	 * Builds a new array on each call, so boost_ddr's two arguments are named "0" and "1", and
	 * hint_end, with zero arguments, gets an empty array.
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
