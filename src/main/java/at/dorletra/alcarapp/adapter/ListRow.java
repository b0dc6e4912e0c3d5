package at.dorletra.alcarapp.adapter;

import at.dorletra.alcarapp.data.ETN;

/**
 * One flattened adapter row: type picks the layout, and value holds a String or an ETN.
 */
class ListRow
{

    // 0 for a country header row, 1 for an ETN row
    int  type;
    Object value;

    ListRow(String s) {
        type = 0;
        value = s;
    }

    ListRow(ETN etn) {
        type = 1;
        value = etn;
    }
}
