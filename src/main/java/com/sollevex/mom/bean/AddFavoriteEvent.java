/*
 * Carries a user id and an integer favorite flag as public fields.
 */
package com.sollevex.mom.bean;

public class AddFavoriteEvent {
    public int userId;
    public int isFavorite;
}
