// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb): its debug switch.
package com.just.agentweb;

public class AgentWebConfig {
    public static boolean DEBUG;
}
