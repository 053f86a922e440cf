/*
 * Describes the two PP_RTK remote calls, requesting and removing precise location updates, as
 * IQesdkFunctionType descriptors with function ids 0 and 1, subsystem id 2642 and name "PP_RTK".
 * Its accessors and positional argument naming follow the same layout as GTPApis, including the
 * shared opcode string "0x18".
 */
package com.qualcomm.qti.qesdk.Location;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum PP_RTKApis implements IQesdkFunctionType {

        PP_RTK_API_REQUESTPRECISELOCATIONUPDATES(
        0,
        "requestPreciseLocationUpdates",
        3,
        2642,
        "PP_RTK"
        ),

        PP_RTK_API_REMOVEPRECISELOCATIONUPDATES(
        1,
        "removePreciseLocationUpdates",
        2,
        2642,
        "PP_RTK"
        );


@Override
public int getFunctionId() {
        return functionId;
        }

@Override
public String getFunctionName() { return functionName; }

/**
 * Argument names are just indices as strings, so a count of 2 yields {"0","1"}; a count of 0
 * returns an empty array.
 */
private String[] getArgNamesInternal() {
        int numOfArgs = getNumberOfArgs();
        String[] argNames = new String[numOfArgs];
        if (numOfArgs == 0) {
            return new String[] {};
        } else {
        for (int i = 0; i < numOfArgs; i++) {
            argNames[i] = Integer.toString(i);
        }
        return argNames;
        }
        }

@Override
public String[] getArgNames() { return getArgNamesInternal(); }

@Override
public int getNumberOfArgs() {
        return numOfArgs;
        }

@Override
public String getSSName() {
        return ssName;
        }

@Override
public int getSSId() {
        return ssId;
        }

@Override
public String getOpCode() {
        return opCode;
        }

private String opCode;
private int functionId;
private String functionName;
private int numOfArgs;
private int ssId;
private String ssName;

/**
 * Every constant gets opCode "0x18" whatever its arguments.
 */
private PP_RTKApis(
        int functionId,
        String functionName,
        int numOfArgs,
        int ssId,
        String ssName) {
        this.functionId = functionId;
        this.ssId = ssId;
        this.opCode = "0x18";
        this.functionName = functionName;
        this.ssName = ssName;
        this.numOfArgs = numOfArgs;
        }
}
