package com.tencent.news.qa.mine;

import com.tencent.news.qa.R;

/**
 * View types and view ids of the user center's qa cells. A model's view type is the layout that its
 * creator registers (MineAnswerCellCreator: MineResIdsB.resId2, MineQuestionCellCreator:
 * MineResIdsB.resId1), as the list inflates the view type.
 */
public final class MineResIds {
    public static final int qaPrimaryItem = MineResIdsB.resId2;
    public static final int qaSecondaryItem = MineResIdsB.resId1;

    public static final int userTopContainer = R.id.mine_user_top_container;
    public static final int userTopContainerId = userTopContainer;
    public static final int questionDeleteTagId = R.id.mine_question_delete_tag;
    public static final int answerNum = R.id.mine_answer_num;
}
