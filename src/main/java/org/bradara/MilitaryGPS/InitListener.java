/*
 * Its single method a has an empty body; MainActivity registers it.
 */
package org.bradara.MilitaryGPS;

import d2.b_2;

public final class InitListener implements b_2 {
    @Override
    public final void a() {

    }
}
