/*
 * Lists the four LinkCapacityEstimate calls as IQesdkFunctionType constants, each with a function
 * id, name, argument count, subsystem id 2503 and subsystem name. The constructor sets one opcode
 * string for every constant, and getArgNames turns the argument count into decimal-string keys
 * naming a call's bundle entries.
 */
package com.qualcomm.qti.qesdk.Modem;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum LinkCapacityEstimateApis implements IQesdkFunctionType
{
    /** Start of APIs of LinkCapacityEstimate Subsystem **/
    LINKCAPACITYESTIMATE_API_REGISTERFORESTIMATIONREPORTS              (0, "registerForEstimationReports"                , 2,  2503  , "LinkCapacityEstimate"),
    /**
     * With seven arguments, getArgNames yields the keys "0" through "6".
     */
    LINKCAPACITYESTIMATE_API_SETREPORTINGCRITERIA                      (1, "setReportingCriteria"                        , 7,  2503  , "LinkCapacityEstimate"),
    LINKCAPACITYESTIMATE_API_GETLASTESTIMATIONREPORT                   (2, "getLastEstimationReport"                     , 2,  2503  , "LinkCapacityEstimate"),
    /**
     * A single argument gives the key list {"0"}.
     */
    LINKCAPACITYESTIMATE_API_PERFORMREPORTINGACTION                    (3, "performReportingAction"                      , 1,  2503  , "LinkCapacityEstimate");

    /* fields */
    private int functionId;
    private String functionName;
    private int numOfArgs;
    private String opCode;
    private int ssId;
    private String ssName;

    LinkCapacityEstimateApis(int id, String name, int numArgs, int ssId, String ssName)
    {
        this.functionId     = id;
        this.functionName   = name;
        this.ssId           = ssId;
        this.opCode         = "0x0B";
        this.ssName         = ssName;
        this.numOfArgs      = numArgs;
    }

    /**
     * Sets names[i] to the decimal string of i. A count of 0 yields an empty array, and each call
     * builds a new array, so callers may modify it freely.
     */
    private String[] getArgNamesInternal()
    {
        String [] names;
        int numArgs = getNumberOfArgs();
        names = new String[numArgs];

        if (0 == numArgs)
        {
            names = new String[0];
        }
        else
        {
            for (int i = 0; i < numArgs; i++)
            {
                names[i] = Integer.toString(i);
            }
        }
        return names;
    }

    @Override
    public int getFunctionId()
    {
        return functionId;
    }

    @Override
    public String getFunctionName()
    {
        return functionName;
    }

    @Override
    public String[] getArgNames()
    {
        return getArgNamesInternal();
    }

    @Override
    public int getNumberOfArgs()
    {
        return numOfArgs;
    }

    @Override
    public int getSSId()
    {
        return ssId;
    }

    @Override
    public String getOpCode()
    {
        return opCode;
    }

    @Override
    public String getSSName()
    {
        return ssName;
    }
}
