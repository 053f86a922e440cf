/*
 * Describes each remote function of the "Dcf" subsystem as an enum constant. Each constant carries
 * a numeric function id, the function name, its argument count, a subsystem id and name, and an
 * opcode string. Through IQesdkFunctionType, callers can read these values without knowing the
 * concrete enum. getArgNames turns the argument count into positional argument names.
 */
package com.qualcomm.qti.qesdk.Dcf;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum DcfApis implements IQesdkFunctionType {

	 	/**
	 	 * Function ids run 0 to 16 in declaration order, so each id equals the constant's ordinal.
	 	 * Every constant passes the same subsystem id and name. The third value is the argument
	 	 * count that getArgNames expands.
	 	 */
	 	DCF_API_GETVERSION               	                	(0, "getVersion", 0, 2621, "Dcf"),
	 	DCF_API_REGISTERCLIENT           	                	(1, "registerClient", 3, 2621, "Dcf"),
	 	DCF_API_DEREGISTERCLIENT         	                	(2, "deregisterClient", 1, 2621, "Dcf"),
	 	DCF_API_SETPLATFORMSTATUSCALLBACK	                	(3, "setPlatformStatusCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETDATAREADYCALLBACK     	                	(4, "setDataReadyCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETTRIGGERSTATUSCALLBACK 	                	(5, "setTriggerStatusCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETDUPLICATEDETECTIONSTATUSCALLBACK	        	(6, "setDuplicateDetectionStatusCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETBLESCANSTATUSCALLBACK 	                	(7, "setBleScanStatusCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETBLEADVERTISESTATUSCALLBACK	            	(8, "setBleAdvertiseStatusCallback", 3, 2621, "Dcf"),
	 	DCF_API_SETTRIGGER               	                	(9, "setTrigger", 3, 2621, "Dcf"),
	 	DCF_API_CANCELTRIGGER            	                	(10, "cancelTrigger", 2, 2621, "Dcf"),
	 	DCF_API_CONFIGUREDUPLICATEDETECTION	                	(11, "configureDuplicateDetection", 4, 2621, "Dcf"),
	 	DCF_API_CANCELDUPLICATEDETECTION 	                	(12, "cancelDuplicateDetection", 2, 2621, "Dcf"),
	 	DCF_API_STARTBLESCAN             	                	(13, "startBleScan", 3, 2621, "Dcf"),
	 	DCF_API_STOPBLESCAN              	                	(14, "stopBleScan", 1, 2621, "Dcf"),
	 	DCF_API_STARTBLEADVERTISING      	                	(15, "startBleAdvertising", 4, 2621, "Dcf"),
	 	DCF_API_STOPBLEADVERTISING       	                	(16, "stopBleAdvertising", 1, 2621, "Dcf");

    /**
     * These fields are only assigned in the constructor, so each constant's values stay fixed
     * after enum initialisation.
     */
    private int functionId;
    private String functionName;
    private int numOfArgs;
    private int ssId;
    private String ssName;
    private String opCode;
 
    private DcfApis(int funcId, String funcName, int nArgs, int ssId, String ssName) {
        this.functionId = funcId;
        this.ssId = ssId;
        // The opcode is not a constructor parameter, so every constant gets the same string
        // "0x0F".
        this.opCode = "0x0F";
        this.functionName = funcName;
        this.ssName = ssName;
        this.numOfArgs = nArgs;
    }
    
    /**
     * Returns the argument names "0" to "n-1" for this function's count. For example,
     * registerClient with 3 arguments yields {"0","1","2"}. A count of zero, as for getVersion,
     * returns an empty array rather than null. A new array is built on each call, so a caller may
     * change it without affecting later calls.
     */
    private String[] getArgNamesInternal() {
        String[] argNames = null;
        final int n = this.getNumberOfArgs();
        if (n == 0) {
        	return new String[0];
        }
        argNames = new String[n];
        for (int i = 0; i < n; i++) {
                argNames[i] = Integer.toString(i);
        }
        return argNames;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getNumberOfArgs() {
        return numOfArgs;
    }

    public int getSSId() {
        return ssId;
    }

    public String getSSName() {
        return ssName;
    }
    
    public String getOpCode() {
        return opCode;
    }

	@Override
	public String[] getArgNames() {
		return this.getArgNamesInternal();
	}
}
