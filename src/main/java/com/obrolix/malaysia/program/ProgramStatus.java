package com.obrolix.malaysia.program;

/**
 * Plain int codes from ProgramController.getProgramStatus, compared with ==. SHOWN is 0.
 */
public class ProgramStatus
{
    /**
     * Indicates the program is on this time.
     */
    public static final int PROGRAM_STATUS_SHOWING = 10;
    
    /**
     * Indicates that the programs are in the future.
     */
    public static final int PROGRAM_STATUS_NOT_YET = 20;
    
    /**
     * Indicates that the programs in the past.
     */
    public static final int PROGRAM_STATUS_SHOWN = 0;
}
