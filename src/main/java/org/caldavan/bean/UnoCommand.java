/*
 * Plain holder of a command name and its success value, both kept as strings with getters and
 * setters.
 */
package org.caldavan.bean;

public class UnoCommand {
    private String commandName;
    private String success;
    public String getCommandName() {
        return commandName;
    }
    public String getSuccess() {
        return success;
    }
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }
    public void setSuccess(String success) {
        this.success = success;
    }
}
