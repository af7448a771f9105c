package com.lanravan.minigame.entity;

import java.util.List;

// The home menu, and whether the app has passed store review.
public class MainMenu {
    private String isAppReviewed;
    private String title;
    private List<String> tabs;

    public String getIsAppReviewed() {
        return isAppReviewed;
    }
}
