/*
 * One shared SecureRandom, created when the class loads.
 */
package app.security;

import java.security.SecureRandom;

public abstract class SecureRandoms
{
   public static final SecureRandom RANDOM = new SecureRandom();
}
