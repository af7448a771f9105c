package com.lanravan.minigame.entity;

// The home menu, and whether the app has passed store review.
public class MainMenu {
    private String isAppReviewed;
    private String title;

    public String getIsAppReviewed() {
        return isAppReviewed;
    }
}
