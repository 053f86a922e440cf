/*
 * Describes the five DataPathPriority calls as IQesdkFunctionType constants that
 * DataPathPriorityManager passes to IQesdk.PerformTask or PerformTaskAsync to select the remote
 * function. Each constant holds a function id, name, argument count, subsystem id 2504 and
 * subsystem name. The constructor gives all of them one fixed opcode string, and getArgNames
 * builds argument keys from the count.
 */
package com.qualcomm.qti.qesdk.Modem;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public enum DataPathPriorityApis implements IQesdkFunctionType
{
    /** Start of APIs of DataPathPriority Subsystem **/
    DATAPATHPRIORITY_API_REGISTERFLOWSTATUSUPDATES                     (0, "registerFlowStatusUpdates"                   , 2,  2504      , "DataPathPriority"),
    /**
     * Constructor arguments are id, name, argument count, subsystem id and subsystem name; ids
     * follow declaration order from 0 to 4.
     */
    DATAPATHPRIORITY_API_ADDFLOW                                       (1, "addFlow"                                     , 11, 2504      , "DataPathPriority"),
    DATAPATHPRIORITY_API_DELETEFLOW                                    (2, "deleteFlow"                                  , 1,  2504      , "DataPathPriority"),
    /**
     * An argument count of 0 makes getArgNames return an empty array.
     */
    DATAPATHPRIORITY_API_DELETEALLFLOWS                                (3, "deleteAllFlows"                              , 0,  2504      , "DataPathPriority"),
    DATAPATHPRIORITY_API_GETFLOWS                                      (4, "getFlows"                                    , 2,  2504      , "DataPathPriority");

    /* fields */
    private int functionId;
    private String functionName;
    private int numOfArgs;
    private String opCode;
    private int ssId;
    private String ssName;

    DataPathPriorityApis(int id, String name, int numArgs, int ssId, String ssName)
    {
        this.functionId     = id;
        this.functionName   = name;
        this.ssId           = ssId;
        this.opCode         = "0x0B";
        this.ssName         = ssName;
        this.numOfArgs      = numArgs;
    }

    /**
     * Keys are decimal indices. For example, a count of 2 gives {"0", "1"}, the same string keys
     * DataPathPriorityManager writes into its request bundles. A new array is built on each call,
     * so a caller may change it without affecting the constant.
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
