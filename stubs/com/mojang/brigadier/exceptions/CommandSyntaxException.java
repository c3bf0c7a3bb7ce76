// Stand-in for Brigadier's CommandSyntaxException: a command line the dispatcher can't run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
