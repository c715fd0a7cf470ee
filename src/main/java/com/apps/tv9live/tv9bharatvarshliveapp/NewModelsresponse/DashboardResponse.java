/*
 * The dashboard's category list; MainActivity treats a null or empty list as a failed load.
 */
package com.apps.tv9live.tv9bharatvarshliveapp.NewModelsresponse;

import java.io.Serializable;
import java.util.List;

public class DashboardResponse implements Serializable {
    private List<CategoriesItem> categories;

    public List<CategoriesItem> getCategories() {
        return categories;
    }
}
