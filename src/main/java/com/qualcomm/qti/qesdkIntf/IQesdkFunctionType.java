package com.qualcomm.qti.qesdkIntf;

/**
 * A Qesdk function's definition
 *
 */
public interface IQesdkFunctionType {

    /**
     * A name in string specify this API
     *
     * @return A string specify this API's name
     */
    String getFunctionName();

    /**
     * This method is used to get a opcode
     *
     * @return A string specify this API's opcode
     */
    String getOpCode();

    /**
     * Get an integer function id for this API
     *
     * @return an integer function id for this API
     */
    int getFunctionId();

    /**
     * Service specific id
     *
     * @return service specific id
     */
    int getSSId();

    /**
     * Service specific name
     *
     * @return service specific name
     */
    String getSSName();

    /**
     * Number of function Arguments
     *
     * @return number of function arguments
     */
    int getNumberOfArgs();

    /**
     * name of each arguments. ArgumentNames[i] is the names of i'th argument.
     *
     * @return name of each arguments.
     */
    String[] getArgNames();
}
