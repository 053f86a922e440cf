/*
 * Describes each remote call of one subsystem as a constant implementing IQesdkFunctionType, so a
 * caller can pass the constant to IQesdk.PerformTaskAsync the way PP_RTKManager passes its own API
 * constants. Each constant stores a function id, a call name, an argument count, subsystem id 2641
 * and name "PP_eDGNSS". The getters only return these stored values, and getArgNames derives its
 * keys from the argument count.
 */
package com.qualcomm.qti.qesdk.Location;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum PP_eDGNSSApis implements IQesdkFunctionType {
    /**
     * Constructor order is id, name, argument count, subsystem id, subsystem name; for example,
     * enablePPENtripStream declares 8 arguments, so getArgNames gives "0" through "7".
     */
    PP_EDGNSS_API_REGISTERLOCATIONCAPABILITIESCALLBACK(0, "registerLocationCapabilitiesCallback", 2, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_REQUESTPRECISELOCATIONUPDATES(1, "requestPreciseLocationUpdates", 3, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_REMOVEPRECISELOCATIONUPDATES(2, "removePreciseLocationUpdates", 2, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_UPDATENTRIPGGACONSENT(3, "updateNTRIPGGAConsent", 1, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_ENABLEPPENTRIPSTREAM(4, "enablePPENtripStream", 8, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_DISABLEPPENTRIPSTREAM(5, "disablePPENtripStream", 0, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_REGISTERASCORRECTIONDATASOURCE(6, "registerAsCorrectionDataSource", 3, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_DEREGISTERASCORRECTIONDATASOURCE(7, "deRegisterAsCorrectionDataSource", 0, 2641, "PP_eDGNSS"),
    PP_EDGNSS_API_INJECTCORRECTIONDATA(8, "injectCorrectionData", 1, 2641, "PP_eDGNSS");

    /**
     * Names each argument by its position as a decimal string, so 3 arguments yield "0", "1", "2",
     * the numeric keys used when packing argument bundles.
     */
    private String[] getArgNamesInternal() {
        int numArgs = getNumberOfArgs();
        if (numArgs == 0) return new String[0];
        String[] retVal = new String[numArgs];
        for (int i = 0; i < numArgs; i++) retVal[i] = Integer.toString(i);
        return retVal;
    }

    @Override
    public String[] getArgNames() {
        return getArgNamesInternal();
    }

    private int functionId;
    private String functionName;
    private int ssId;
    private String ssName;
    private String opCode;
    private int numOfArgs;

    /**
     * The op code is fixed to "0x18" for every constant instead of being a constructor argument.
     */
    PP_eDGNSSApis(int id, String name, int args, int ssIdVal, String ssNameVal) {
        functionId = id;
        ssId = ssIdVal;
        opCode = "0x18";
        functionName = name;
        ssName = ssNameVal;
        numOfArgs = args;
    }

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
    public String getSSName() {
        return ssName;
    }
}
