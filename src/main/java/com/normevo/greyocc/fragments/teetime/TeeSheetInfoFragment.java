package com.normevo.greyocc.fragments.teetime;

import com.normevo.greyocc.fragments.abstracts.BaseFragment;

/**
 * The tee sheet screen. The tee-time slots name their cell layout by TeeSheetCellType.
 */
public class TeeSheetInfoFragment extends BaseFragment {

    /**
     * A slot's cell: a normal tee row, or a row of four, six or eight players.
     */
    public enum TeeSheetCellType {
        CELLTEENORMAL, CELL4MEMBER, CELL6MEMBER, CELL8MEMBER
    }
}
