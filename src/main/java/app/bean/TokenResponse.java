/*
 * Plain holder for an issued token and the moment it expires, counted in seconds.
 */
package app.bean;

/**
 * The REST API's answer: a token and its expiry in epoch seconds.
 */
public class TokenResponse {
    public String token;
    public long expiry;
}
