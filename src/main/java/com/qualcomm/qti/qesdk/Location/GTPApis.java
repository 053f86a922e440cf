/*
 * Enumerates the GTP remote calls as IQesdkFunctionType descriptors, each carrying a function id,
 * the function name, an argument count, the subsystem id 2643 and the name "GTP". GTPManager
 * passes these constants to PerformTask or PerformTaskAsync to pick which remote function runs.
 * Every constant shares the opcode string "0x18", the hex form of GTPManager's OPCODE 24.
 */
package com.qualcomm.qti.qesdk.Location;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum GTPApis implements IQesdkFunctionType {

        GTP_API_REQUESTNETWORKLOCATIONUPDATES(
        0,
        "requestNetworkLocationUpdates",
        3,
        2643,
        "GTP"
        ),

        GTP_API_REMOVENETWORKLOCATIONUPDATES(
        1,
        "removeNetworkLocationUpdates",
        0,
        2643,
        "GTP"
        ),

        GTP_API_REQUESTPASSIVENETWORKLOCATIONUPDATES(
        2,
        "requestPassiveNetworkLocationUpdates",
        2,
        2643,
        "GTP"
        ),

        GTP_API_REMOVEPASSIVENETWORKLOCATIONUPDATES(
        3,
        "removePassiveNetworkLocationUpdates",
        0,
        2643,
        "GTP"
        ),

        GTP_API_SETUSERCONSENT(
        4,
        "setUserConsent",
        1,
        2643,
        "GTP"
        );


@Override
public int getFunctionId() {
        return functionId;
        }

@Override
public String getFunctionName() { return functionName; }

/**
 * Builds positional argument names from the count alone, so requestNetworkLocationUpdates with 3
 * args yields {"0","1","2"}, the same numeric-string key style GTPManager uses when filling
 * request bundles; a count of 0 returns an empty array.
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
 * opCode is fixed here rather than taken as a parameter, so every constant reports the same value.
 */
private GTPApis(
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
