// Stands in for the NetEase IM UIKit (com.netease.nim.uikit.api.model.session.SessionCustomization): the "+" actions and the background colour of a session type.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public int backgroundColor;
}
