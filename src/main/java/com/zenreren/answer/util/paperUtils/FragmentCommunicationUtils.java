/*
 * Routes UI commands through a tree of question fragments by testing each fragment's runtime type
 * with instanceof chains and calling the method that matches it. Container fragments such as the
 * paper, the split and non-split layouts and the composition containers are walked recursively
 * through their child fragment managers, so one call on a top fragment reaches the nested answer
 * fragments. Other helpers climb through getParentFragment to reach the layout or paper fragment
 * that owns paging. One method posts a question-switch event on the default EventBus, gated by
 * shared state in ConstantBean. Another delays an auto-advance with an Rx timer tied to the
 * fragment's lifecycle, and types that match no branch are ignored, with the index getters
 * returning 0 for them.
 */
package com.zenreren.answer.util.paperUtils;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.helper.answer.FillAnswerDialog;
import com.zenreren.answer.helper.answer.FillAnswerFragment;
import com.zenreren.answer.model.AnswerConstant;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.IndexBean;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean;
import com.zenreren.answer.ui.child.lookReview.ChildClozeLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildMatchLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.ChildSelectLookReviewFragment;
import com.zenreren.answer.ui.child.lookReview.CompositionLookReviewFragment;
import com.zenreren.answer.ui.child.original.ChildMatchOriginalFragment;
import com.zenreren.answer.ui.child.training.ChildBriefAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildBriefListAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildBriefNoAskAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildSelectAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildSpokenAnswerFragment;
import com.zenreren.answer.ui.child.training.ChildWordListenWriteAnswerFragment;
import com.zenreren.answer.ui.child.training.CompositionAnswerFragment;
import com.zenreren.answer.ui.paper.PaperFragment;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundMatchQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundMatchQuseBodyLookingFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundWritingQuesBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.NormalQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.TranslationQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.WanXingFillQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.WordTranslationQuseBodyFragment;
import com.zenreren.answer.view.fragment.cloze.ClozeFragment;
import com.zenreren.answer.view.fragment.composition.alternative.CompositionAlternativeAnswerFragment;
import com.zenreren.answer.view.fragment.composition.alternative.SubCompositionAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionAudioAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPencilAnswerFragment;
import com.zenreren.answer.view.fragment.composition.answer.CompositionPictureAnswerFragment;
import com.zenreren.answer.view.fragment.composition.continuation.CompositionContinuationAnswerFragment;
import com.zenreren.answer.view.fragment.composition.continuation.sub.ContinuationAudioAnswerFragment;
import com.zenreren.answer.view.fragment.correctmistake.PracticeCorrectMistakesFragment;
import com.zenreren.answer.view.fragment.dictation.PassageDictationAnswerFragment;
import com.zenreren.answer.view.fragment.dictation.answer.PassageDictationPencilAnswerFragment;
import com.zenreren.answer.view.fragment.fill.ComplexFillFragment;
import com.zenreren.answer.view.fragment.fill.ComplexFillLookingFragment;
import com.zenreren.answer.view.fragment.fill.FillChildFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenMatchAnalysisFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenMatchAnswerFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenParagraphAnalysisFragment;
import com.zenreren.answer.view.fragment.listenmatch.ListenParagraphFragment;
import com.zenreren.answer.view.fragment.manual.ManualAnswerFragment;
import com.zenreren.answer.view.fragment.option.OptionFragment;
import com.zenreren.answer.view.fragment.option.OptionLookingFragment;
import com.zenreren.answer.view.fragment.option.OptionOriginalLookingFragment;
import com.zenreren.answer.view.fragment.paragraphSort.ParagraphSortingFragment;
import com.zenreren.answer.view.fragment.readMatch.ReadMatchFragment;
import com.zenreren.answer.view.fragment.readMatch.ReadingComprehensionFragment;
import com.zenreren.answer.view.fragment.translate.TranslateChapterAnswerFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyLookingFragment;
import com.zenreren.answer.view.fragment.webquesBody.WebQuesBodyOriginalLookingFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers and declares no fields, so every call works purely on the fragments
 * and beans it is given plus the shared state it reads from ConstantBean.
 */
public class FragmentCommunicationUtils {

    /**
     * 关闭所有的Fragment音频播放
     * @param fragment   当前操作的Fragment
     */
    public static void closeAllMediaPlay(Fragment fragment){
        // Only the first matching branch runs, so the order of this chain decides the outcome for
        // any fragment that is an instance of more than one listed type. A split layout pauses its
        // own question audio before descending into its children, so both the question-level audio
        // and any child audio stop in a single call. instanceof is false for null, so a null
        // fragment falls through every branch and nothing happens.
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)fragment).pauseQuesAudioPlay();
            // getFragments lists only the fragments currently added to this child manager, so
            // children that are not yet attached are not paused by this walk.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof NoSpliteLayoutFragment){
            // The non-split layout has no audio of its own to pause here; it only forwards the
            // call to its children.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof PaperFragment){
            // The paper fragment is the usual entry point: recursing from it reaches the layouts
            // and, through them, the leaf answer fragments that pause their own audio.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if (fragment instanceof ChildSelectAnswerFragment){
            ((ChildSelectAnswerFragment)fragment).pauseChildAudioPlay();
        }
        else if(fragment instanceof ChildSelectLookReviewFragment){
            ((ChildSelectLookReviewFragment)fragment).pauseChildAudioPlay();
        }
        else if(fragment instanceof ChildWordListenWriteAnswerFragment){
            ((ChildWordListenWriteAnswerFragment)fragment).pauseChildAudioPlay();
        }
        else if(fragment instanceof CompositionLookReviewFragment){
            ((CompositionLookReviewFragment)fragment).pauseAnswerAudioPlay();
        }
        else if(fragment instanceof CompositionAnswerFragment){
            // Composition containers are walked the same way, so that nested audio answer
            // fragments further down are reached and paused.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof ManualAnswerFragment){
            // Manual answer fragments only forward the call; their nested children decide for
            // themselves whether they have audio to stop.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof CompositionAudioAnswerFragment){
            ((CompositionAudioAnswerFragment)fragment).pause();
        }
        else if(fragment instanceof CompositionAlternativeAnswerFragment){
            // The alternative and sub-composition containers nest further composition fragments,
            // so recursion continues until a leaf such as CompositionAudioAnswerFragment is found.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof SubCompositionAnswerFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAllMediaPlay(fragment1);
            }
        }
        else if(fragment instanceof ChildSpokenAnswerFragment){
            ((ChildSpokenAnswerFragment)fragment).pauseAudioPlay();
        }
    }

    /**
     * 更新小题答题倒计时状态
     * @param fragment     当前操作的Fragment
     * @param childIndex   当前小题下标
     * @param isRun        是否在运行
     */
    public static void updateChildAnswerCountdown(Fragment fragment,int childIndex,boolean isRun){
        // Only acts on a split layout passed in directly; there is no recursion and no parent
        // lookup, so any other fragment, including null, makes this call do nothing. The caller
        // must hand over the layout itself.
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)fragment).updateChildCountdown(childIndex,isRun);
        }
    }

    /**
     * 更新大题音频播放状态
     * @param fragment    当前操作的Fragment
     * @param isRun       是否在运行
     */
    public static void updateQuesAudioPlayState(Fragment fragment,boolean isRun){
        // As with the countdown update, this goes only to the split layout itself, and every other
        // type is ignored.
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)fragment).updateExamPlayState(isRun);
        }
    }

    /**
     * 显示语音播报
     * @param fragment        当前操作的Fragment
     */
    public static void autoPlayAudio(Fragment fragment){
        // instanceof would already reject null; the early return just makes the exit explicit
        // before any work is done.
        if(fragment ==null) return;
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)fragment).audioPlayAudio();
            // After the layout starts its audio, only its direct children are visited, with no
            // recursion. Select-answer children change their answer style and passage-dictation
            // children have answering enabled, so answer fragments nested deeper are not touched
            // by this method.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                if(fragment1 instanceof ChildSelectAnswerFragment){
                    ((ChildSelectAnswerFragment)fragment1).changeAnswerStyle();
                }
                else if(fragment1 instanceof PassageDictationAnswerFragment){
                    ((PassageDictationAnswerFragment)fragment1).enableAnswer();
                }
            }
        }
        else if(fragment instanceof NoSpliteLayoutFragment){
            ((NoSpliteLayoutFragment)fragment).audioPlayAudio();
        }
    }

    /**
     * 更新切题事件
     */
    public static void switchTestQuesionToEvent(int typeIndex,int quesIndex,int childIndex,boolean isLeaderPage,int switchType){
        // With no task control bean set in ConstantBean, no switch event is posted at all.
        if(ConstantBean.Companion.getTaskControlBean()==null) return;
        // While a skip target is set, any switch to a different position is dropped. Reaching the
        // exact target clears it so that later switches post normally. Example: with a target of
        // type 1, question 2, child 0, a call with (1,2,1) returns early, while a call with
        // (1,2,0) clears the target and posts.
        IndexBean skipToAimIndexBean = ConstantBean.Companion.getSkipToAimIndexBean();
        if(skipToAimIndexBean!=null){
            // All three indices must match for the target to count as reached; matching only the
            // type and question index is not enough.
            if(skipToAimIndexBean.getTypeIndex()!=typeIndex || skipToAimIndexBean.getQuesIndex()!=quesIndex
                    || skipToAimIndexBean.getChildIndex()!=childIndex){
              return;
            }else {
                ConstantBean.Companion.setSkipToAimIndexBean(null);
            }
        }
        // The event carries the four indices given by the caller; the leader-page flag is turned
        // into an int below.
        SwitchQuesEventBean switchQuesEventBean  = new SwitchQuesEventBean();
        switchQuesEventBean.setTypeIndex(typeIndex);
        switchQuesEventBean.setQuesIndex(quesIndex);
        switchQuesEventBean.setChildIndex(childIndex);
        switchQuesEventBean.setSwitchType(switchType);
        // The boolean is encoded as 1 for true and 0 for false, so subscribers compare against
        // these ints rather than a boolean.
        switchQuesEventBean.setIsLeaderPage(isLeaderPage?1:0);
        // Goes to the subscribers registered on the default EventBus instance; nothing is returned
        // to the caller.
        EventBus.getDefault().post(switchQuesEventBean);
    }

    /**
     * 处理答题模式下的答题语音播放完毕
     */
    public static void closeAudioAnswerProcess(Fragment fragment){
        // Walks down the same kind of container tree as the media pause, but through its own set
        // of containers. Fill child fragments and fill answer dialogs are also descended, so the
        // fill answer fragments below them get closeAudioAnswer. Each leaf answer type ends its
        // own audio answer.
        if(fragment instanceof PaperFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof SpliteLayoutFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof NoSpliteLayoutFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof CompositionAnswerFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof CompositionAudioAnswerFragment){
            ((CompositionAudioAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof FillChildFragment){
            // Fill child fragments host the fill answer views as their own children, so the search
            // must pass through them to reach FillAnswerFragment.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof FillAnswerDialog){
            // FillAnswerDialog is handled as a Fragment here and is walked through its child
            // manager like any other container.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof FillAnswerFragment){
            ((FillAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof ChildBriefAnswerFragment){
            ((ChildBriefAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof ChildBriefListAnswerFragment){
            ((ChildBriefListAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof ChildBriefNoAskAnswerFragment){
            ((ChildBriefNoAskAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof TranslateChapterAnswerFragment){
            ((TranslateChapterAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof ChildSpokenAnswerFragment){
            ((ChildSpokenAnswerFragment)fragment).closeAudioAnswer();
        }
        else if(fragment instanceof CompositionAlternativeAnswerFragment){
            // Composition containers pass the call down until a leaf such as
            // CompositionAudioAnswerFragment closes its audio answer.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
        else if(fragment instanceof SubCompositionAnswerFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                closeAudioAnswerProcess(fragment1);
            }
        }
    }

    /**
     * 跳转到对应的详情
     * @param fragment
     */
    public static void jumpToItemFragment(Fragment fragment,int childIndex,int itemIndex) {
        // The fragment itself must be passed in; there is no recursion. Each type uses a different
        // subset of the indices. Translate chapter, match review, web body and listen fragments
        // use only itemIndex. CompoundWritingQuesBodyFragment uses only childIndex, and the fill,
        // normal and compound-match types take both. Unmatched types do nothing.
        if(fragment instanceof FillChildFragment){
            ((FillChildFragment)fragment).jump(childIndex,itemIndex);
        }
        else if(fragment instanceof TranslateChapterAnswerFragment){
            ((TranslateChapterAnswerFragment)fragment).chooseClausesItemIndex(itemIndex);
        }
        else if(fragment instanceof ChildMatchLookReviewFragment){
            ((ChildMatchLookReviewFragment) fragment).onClick(itemIndex);
        }
        else if(fragment instanceof ChildMatchOriginalFragment){
            ((ChildMatchOriginalFragment) fragment).onClick(itemIndex);
        }
        else if(fragment instanceof WebQuesBodyLookingFragment){
            ((WebQuesBodyLookingFragment)fragment).setCurrentItem(itemIndex);
        }
        else if(fragment instanceof WebQuesBodyOriginalLookingFragment){
            ((WebQuesBodyOriginalLookingFragment)fragment).setCurrentItem(itemIndex);
        }
        else if(fragment instanceof NormalQuseBodyFragment){
            ((NormalQuseBodyFragment)fragment).loadItemIndex(childIndex,itemIndex);
        }
        else if(fragment instanceof ListenParagraphFragment){
            ((ListenParagraphFragment)fragment).setCurrentItem(itemIndex);
        }
        else if(fragment instanceof ListenParagraphAnalysisFragment){
            ((ListenParagraphAnalysisFragment)fragment).setCurrentItem(itemIndex);
        }
        else if(fragment instanceof ListenMatchAnswerFragment){
            ((ListenMatchAnswerFragment)fragment).jumpToAimChildFragment(itemIndex);
        }
        else if(fragment instanceof ListenMatchAnalysisFragment){
            ((ListenMatchAnalysisFragment)fragment).jumpToAimChildFragment(itemIndex);
        }
        else if(fragment instanceof CompoundWritingQuesBodyFragment){
            ((CompoundWritingQuesBodyFragment)fragment).onClickItemIndex(childIndex);
        }
        else if(fragment instanceof CompoundMatchQuseBodyFragment){
            ((CompoundMatchQuseBodyFragment)fragment).onClickItemIndex(childIndex,itemIndex);
        }
        else if(fragment instanceof CompoundMatchQuseBodyLookingFragment){
            ((CompoundMatchQuseBodyLookingFragment)fragment).onClickItemIndex(childIndex,itemIndex);
        }
        else if(fragment instanceof ComplexFillFragment){
            ((ComplexFillFragment)fragment).jump(childIndex,itemIndex);
        }
        else if(fragment instanceof ComplexFillLookingFragment){
            ((ComplexFillLookingFragment)fragment).jump(childIndex,itemIndex);
        }
        else if(fragment instanceof WanXingFillQuseBodyFragment){
            ((WanXingFillQuseBodyFragment)fragment).loadItemIndex(childIndex,itemIndex);
        }
    }

    /**
     * Chooses which argument carries itemIndex by type, passing 0 for the other. Example with
     * itemIndex 3: WordTranslationQuseBodyFragment gets onClickItemIndex(0,3), while
     * TranslationQuseBodyFragment and the compound-match fragments get onClickItemIndex(3,0), and
     * WanXingFillQuseBodyFragment gets loadItemIndex(3,0).
     */
    public static void synchroTopFragment(Fragment fragment,int itemIndex){
        if(fragment instanceof WordTranslationQuseBodyFragment){
            ((WordTranslationQuseBodyFragment)fragment).onClickItemIndex(0,itemIndex);
        }
        else if(fragment instanceof TranslationQuseBodyFragment){
            ((TranslationQuseBodyFragment)fragment).onClickItemIndex(itemIndex,0);
        }
        else if(fragment instanceof CompoundWritingQuesBodyFragment){
            ((CompoundWritingQuesBodyFragment)fragment).onClickItemIndex(itemIndex);
        }
        else if(fragment instanceof CompoundMatchQuseBodyFragment){
            ((CompoundMatchQuseBodyFragment)fragment).onClickItemIndex(itemIndex,0);
        }
        else if(fragment instanceof CompoundMatchQuseBodyLookingFragment){
            ((CompoundMatchQuseBodyLookingFragment)fragment).onClickItemIndex(itemIndex,0);
        }
        else if(fragment instanceof WanXingFillQuseBodyFragment){
            ((WanXingFillQuseBodyFragment)fragment).loadItemIndex(itemIndex,0);
        }
    }

    /**
     * 简单处理大局单的交互事件
     * @param fragment
     * @param index
     */
    public static void dealWithQuesBodyInteraction(Fragment fragment,int index){
        // Climbs the parent chain until it meets a fragment that can handle the index. A
        // translation body takes it directly. Wanxing-fill and normal bodies pass it to their
        // parent. A split layout jumps with question index 0 and a trailing value of 4. A null
        // parent or an unmatched type ends the climb without any effect.
        if(fragment instanceof TranslationQuseBodyFragment){
            ((TranslationQuseBodyFragment)fragment).onClickItemIndex(index,0);
        }
        else if(fragment instanceof WanXingFillQuseBodyFragment){
            // Recursing with the parent lets a body nested inside a split layout reach that
            // layout's jump.
            dealWithQuesBodyInteraction(fragment.getParentFragment(),index);
        }
        else if(fragment instanceof NormalQuseBodyFragment){
            dealWithQuesBodyInteraction(fragment.getParentFragment(),index);
        }
        else if(fragment instanceof WanXingFillQuseBodyFragment){
            dealWithQuesBodyInteraction(fragment.getParentFragment(),index);
        }
        else if(fragment instanceof SpliteLayoutFragment){
           ((SpliteLayoutFragment)fragment).jumpToAimChildFragment(index,0,4);
        }
    }

    /**
     * 简单处理逻辑跳转 SpliteLayoutFragment
     * @param currentFragment
     */
    public static void switchChildIndexToViewPager(Fragment currentFragment,int typeIndex,int quesIndex,int itemIndex){
        // Works on the parent, not on the given fragment, because the layout that owns the pager
        // is the container of the child fragment that called this. The split layout receives an
        // extra trailing value of 1, while the non-split layout takes only the three indices.
        if(currentFragment==null)return;
        Fragment prentFragment = currentFragment.getParentFragment();
        if(prentFragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)prentFragment).jumpToAimChildFragment(typeIndex,quesIndex,itemIndex,1);
        }
        else if(prentFragment instanceof NoSpliteLayoutFragment){
            ((NoSpliteLayoutFragment)prentFragment).jumpToAimChildFragment(typeIndex,quesIndex,itemIndex);
        }
    }

    /**
     * 修改每个类型试题的加载下标
     */
    public static void changeDefaultChildIndex(Fragment fragment,int childIndex){
        // Writes the index under "loadChildIndex" into the fragment's existing arguments Bundle. A
        // fragment created without arguments gets a null Bundle and is left unchanged.
        if(fragment instanceof ChildClozeLookReviewFragment
                || fragment instanceof FillChildFragment
                 || fragment instanceof ListenParagraphFragment
                  || fragment instanceof ListenMatchAnswerFragment
        ){
            Bundle bundle = fragment.getArguments();
            if(bundle!=null){
                // The same Bundle object is updated and then set back, so any other keys it
                // already holds are kept.
                bundle.putInt("loadChildIndex",childIndex);
                fragment.setArguments(bundle);
            }
        }
        else if(fragment instanceof SpliteLayoutFragment){
            // Only split layouts are descended into, so matching fragments nested in other
            // containers are not updated by this call.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                changeDefaultChildIndex(fragment1,childIndex);
            }
        }
    }

    /**
     * 禁止ViewPage左右滑动
     * @param fragment     当前fragment
     */
    public static void unableVpChange(Fragment fragment){
        // Two independent checks follow. A paper-fragment parent disables its pager, and a split
        // layout disables its own. A split layout inside a paper fragment therefore has both
        // pagers locked by one call, and null passes both checks harmlessly.
        if(fragment!=null){
            Fragment fragment1 = fragment.getParentFragment();
            if(fragment1 instanceof PaperFragment){
                ((PaperFragment) fragment1).disableVpScorll();
            }
        }
        // Runs even when the parent check above has already matched; this is not an else branch.
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment) fragment).disableVpScorll();
        }
    }

    /**
     * 综合题面板重新定位
     */
    public static void matchingSynthesisReposition(Fragment fragment){
        // Only a split layout passed in directly is repositioned; every other type is ignored.
        if(fragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)fragment).reposition();
        }
    }

    /**
     * 显示软键盘
     * @param fragment
     */
    public static void showSoftKeyBoardState(Fragment fragment,boolean isShow){
        // The split layout updates its own layout for the keyboard state first and then passes the
        // same flag to every child. The chain then either updates a leaf's keyboard state or
        // recurses through a container, so the whole question tree is adjusted from one call.
        if(fragment instanceof SpliteLayoutFragment){
           ((SpliteLayoutFragment)fragment).updateSplitLayout(isShow);
            // Recursion continues into the children so that answer fragments nested under the
            // layout also update their keyboard state.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof CompositionAnswerFragment){
            // Composition and passage-dictation containers only forward the flag; the actual
            // update happens in their answer children.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof PassageDictationAnswerFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof CompositionAudioAnswerFragment){
            ((CompositionAudioAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof CompositionPictureAnswerFragment){
            ((CompositionPictureAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof ManualAnswerFragment){
            ((ManualAnswerFragment)fragment).updateSplitLayout(isShow);
            // Like the split layout, the manual answer fragment updates its own layout and then
            // still passes the flag to its children.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof TranslateChapterAnswerFragment){
            ((TranslateChapterAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof FillChildFragment){
            ((FillChildFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof ChildBriefAnswerFragment){
            ((ChildBriefAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof ChildBriefListAnswerFragment){
            ((ChildBriefListAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof ChildBriefNoAskAnswerFragment){
            ((ChildBriefNoAskAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof CompositionPencilAnswerFragment){
            ((CompositionPencilAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof PassageDictationPencilAnswerFragment){
            ((PassageDictationPencilAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof CompositionAlternativeAnswerFragment){
            // The alternative and sub-composition containers nest further answer fragments, so the
            // flag is carried down until a fragment with updateKeyboardShowState is reached.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof SubCompositionAnswerFragment){
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
        else if(fragment instanceof ContinuationAudioAnswerFragment){
            ((ContinuationAudioAnswerFragment)fragment).updateKeyboardShowState(isShow);
        }
        else if(fragment instanceof CompositionContinuationAnswerFragment){
            // Continuation compositions are walked so that a nested
            // ContinuationAudioAnswerFragment receives the keyboard state.
            List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
            for(Fragment fragment1 : fragmentList){
                showSoftKeyBoardState(fragment1,isShow);
            }
        }
    }

    //自动下一题
    public static void autoNextQuesFragment(Fragment fragment,boolean isSpoken){
        // For spoken questions the advance waits AnswerConstant.TIME_INTERVAL_AUTO_JUMP_NEXT_QUES
        // milliseconds; otherwise the timer is 0, but the jump still runs later on the main
        // thread, not inside this call. RxLife.as ties the subscription to the fragment's
        // lifecycle, so the timer callback belongs to that fragment's lifetime.
        Single.timer(isSpoken? AnswerConstant.TIME_INTERVAL_AUTO_JUMP_NEXT_QUES:0L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(fragment))
                .subscribe(time ->{
                    // The parent is read when the timer fires, not when the method is called, so
                    // it reflects the fragment tree at that moment.
                    Fragment parentFragment = fragment.getParentFragment();
                    if(parentFragment instanceof SpliteLayoutFragment){
                        // The split layout first tries to move to its own next child. Only a true
                        // result, treated as having been on the last child, makes the paper
                        // fragment jump to the next question; false leaves the navigation to the
                        // layout.
                        boolean isLast = ((SpliteLayoutFragment)parentFragment).autoToNextChild();
                        if(isLast){
                            // A split layout is expected to sit directly under the paper fragment;
                            // any other grandparent means no jump happens.
                            parentFragment = parentFragment.getParentFragment();
                            if(parentFragment instanceof PaperFragment){
                                ((PaperFragment)parentFragment).jumpNextQuese();
                            }
                        }

                    }else if(parentFragment instanceof NoSpliteLayoutFragment){
                        // For a non-split layout the whole question advances at once, with no
                        // child step first.
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if(parentFragment instanceof PaperFragment){
                        ((PaperFragment)parentFragment).jumpNextQuese();
                    }
                    else if (parentFragment instanceof ReadMatchFragment){
                        // Read-match, paragraph-sorting, cloze, reading-comprehension and option
                        // fragments all sit one level below the paper fragment, so each of these
                        // branches climbs one more step before jumping.
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if (parentFragment instanceof ParagraphSortingFragment){
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if (parentFragment instanceof ClozeFragment){
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if (parentFragment instanceof ReadingComprehensionFragment){
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if (parentFragment instanceof OptionFragment){
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof PaperFragment){
                            ((PaperFragment)parentFragment).jumpNextQuese();
                        }
                    }
                    else if (parentFragment instanceof ListenMatchAnswerFragment){
                        // A listen-match parent is expected two levels below the paper fragment,
                        // through a split layout; if either level has a different type, nothing
                        // happens.
                        parentFragment = parentFragment.getParentFragment();
                        if(parentFragment instanceof SpliteLayoutFragment){
                            parentFragment = parentFragment.getParentFragment();
                            if(parentFragment instanceof PaperFragment){
                                ((PaperFragment)parentFragment).jumpNextQuese();
                            }
                        }
                    }
                });
    }

    public static void testEventBus(){

    }

    /**
     * 获取当前题目的小题下标
     * @param fragment
     * @return
     */
    public static int getCurrentQuesChildIndex(Fragment fragment){

        // Each type reports its current child index through its own getter. Null or an unmatched
        // type returns 0, which cannot be told apart from a real first child.
        if(fragment instanceof SpliteLayoutFragment){
            return ((SpliteLayoutFragment)fragment).getCurrentChildIndex();
        }
        else if(fragment instanceof ReadMatchFragment){
            return ((ReadMatchFragment)fragment).getCurrentSmallQueseIndex();
        }
        else if(fragment instanceof ClozeFragment){
            return ((ClozeFragment)fragment).getRealIndex();
        }
        else if(fragment instanceof ListenMatchAnswerFragment){
            return ((ListenMatchAnswerFragment)fragment).getRealIndex();
        }
        else if(fragment instanceof ListenMatchAnalysisFragment){
            return ((ListenMatchAnalysisFragment)fragment).getRealIndex();
        }
        else if(fragment instanceof OptionFragment){
            return ((OptionFragment)fragment).getChildIndex();
        }
        else if(fragment instanceof OptionLookingFragment){
            return ((OptionLookingFragment)fragment).getChildIndex();
        }
        else if(fragment instanceof OptionOriginalLookingFragment){
            return ((OptionOriginalLookingFragment)fragment).getChildIndex();
        }
        else if(fragment instanceof ComplexFillFragment){
            return ((ComplexFillFragment)fragment).getCurrentChildIndex();
        }
        else  if(fragment instanceof ComplexFillLookingFragment){
            return ((ComplexFillLookingFragment)fragment).getCurrentChildIndex();
        }
        else if(fragment instanceof NoSpliteLayoutFragment){
            return ((NoSpliteLayoutFragment)fragment).getCurrentChildIndex();
        }
        // Fallback for null and for any type not listed above.
        return 0;
    }


    /**
     * 获取当前题目的小题的小题所属的scrollview的下标
     *
     * @param fragment
     * @return
     */
    public static int getCurrentQuesItemIndex(Fragment fragment) {

        // Same dispatch pattern as the child index, but for the item position inside the current
        // child. Some types answer with getRealIndex and others with getCurrentIndex or
        // getItemIndex, so the meaning of the value depends on the fragment type.
        if (fragment instanceof SpliteLayoutFragment) {
            return ((SpliteLayoutFragment) fragment).getCurrentItemIndex();
        } else if (fragment instanceof NoSpliteLayoutFragment) {
            return ((NoSpliteLayoutFragment) fragment).getCurrentItemIndex();
        } else if (fragment instanceof OptionFragment) {
            return ((OptionFragment) fragment).getRealIndex();
        } else if (fragment instanceof ParagraphSortingFragment) {
            return ((ParagraphSortingFragment) fragment).getItemIndex();
        } else if (fragment instanceof WebQuesBodyLookingFragment) {
            return ((WebQuesBodyLookingFragment) fragment).getRealIndex();
        } else if (fragment instanceof WebQuesBodyOriginalLookingFragment) {
            return ((WebQuesBodyOriginalLookingFragment) fragment).getRealIndex();
        } else if (fragment instanceof FillChildFragment) {
            return ((FillChildFragment) fragment).getCurrentIndex();
        } else if (fragment instanceof ChildMatchLookReviewFragment) {
            return ((ChildMatchLookReviewFragment) fragment).getCurrentItemIndex();
        } else if (fragment instanceof ChildMatchOriginalFragment) {
            return ((ChildMatchOriginalFragment) fragment).getCurrentItemIndex();
        } else if (fragment instanceof PracticeCorrectMistakesFragment) {
            return ((PracticeCorrectMistakesFragment) fragment).getCurrentIndex();
        } else if (fragment instanceof ListenParagraphFragment) {
            return ((ListenParagraphFragment) fragment).getRealIndex();
        } else if (fragment instanceof ListenParagraphAnalysisFragment) {
            return ((ListenParagraphAnalysisFragment) fragment).getRealIndex();
        } else if (fragment instanceof CompoundMatchQuseBodyFragment) {
            return ((CompoundMatchQuseBodyFragment) fragment).getRealIndex();
        } else if (fragment instanceof CompoundMatchQuseBodyLookingFragment) {
            return ((CompoundMatchQuseBodyLookingFragment) fragment).getRealIndex();
        } else if (fragment instanceof OptionLookingFragment) {
            return ((OptionLookingFragment) fragment).getRealIndex();
        } else if (fragment instanceof OptionOriginalLookingFragment) {
            return ((OptionOriginalLookingFragment) fragment).getRealIndex();
        } else if (fragment instanceof ComplexFillFragment) {
            return ((ComplexFillFragment) fragment).getCurrentIndex();
        } else if (fragment instanceof ComplexFillLookingFragment) {
            return ((ComplexFillLookingFragment) fragment).getCurrentIndex();
        }
        // Null and any unlisted type give 0, the same value as a real first item.
        return 0;
    }

    /**
     * 跳转到指定fragment
     * @param aimFragment      目标fragment
     * @param sheetEventBean   答题卡事件
     * @param taskOperateBean  任务单事件
     */
    public static void gotoAimFragment(Fragment aimFragment, AnswerSheetEventBean sheetEventBean, TaskOperateBean taskOperateBean){
        // sheetEventBean is dereferenced before any type check, so it must be non-null even when
        // aimFragment is null.
        int childIndex = sheetEventBean.getChildIndex();
        int itemIndex = sheetEventBean.getItemIndex();
        // Logs the target's class name under the tag "eeee" whenever a target exists, whether or
        // not a branch below matches it.
        if(aimFragment!=null) Log.e("eeee",aimFragment.getClass().getName());
        // The split layout receives the child and item indices with a trailing value of 0. The
        // non-split layout also needs the question index, read below.
        if(aimFragment instanceof SpliteLayoutFragment){
            ((SpliteLayoutFragment)aimFragment).jumpToAimChildFragment(childIndex,itemIndex,0);
        }
        else if(aimFragment instanceof NoSpliteLayoutFragment){
            // Only this branch reads the question index from the sheet event; the other branches
            // work with child and item indices only.
            int quesIndex = sheetEventBean.getQuesIndex();
            ((NoSpliteLayoutFragment)aimFragment).jumpToAimChildFragment(quesIndex,childIndex,itemIndex);
        }
        else if(aimFragment instanceof ReadMatchFragment){
            ((ReadMatchFragment)aimFragment).jumpToAimChildFragment(childIndex);
        }
        else if(aimFragment instanceof ParagraphSortingFragment){
            ((ParagraphSortingFragment)aimFragment).jumpToAimChildFragment(itemIndex);
        }
        else if(aimFragment instanceof OptionFragment){
            ((OptionFragment)aimFragment).jumpToAimChildFragment(childIndex,itemIndex);
        }
        else if(aimFragment instanceof ClozeFragment){
            ((ClozeFragment)aimFragment).jumpToAimChildFragment(childIndex);
        }
        else if(aimFragment instanceof WebQuesBodyLookingFragment){
            ((WebQuesBodyLookingFragment)aimFragment).setCurrentItem(itemIndex);
        }
        else if(aimFragment instanceof WebQuesBodyOriginalLookingFragment){
            ((WebQuesBodyOriginalLookingFragment)aimFragment).setCurrentItem(itemIndex);
        }
        else if(aimFragment instanceof OptionLookingFragment){
            ((OptionLookingFragment)aimFragment).jumpToAimChildFragment(childIndex,itemIndex);
        }
        else if(aimFragment instanceof OptionOriginalLookingFragment){
            ((OptionOriginalLookingFragment)aimFragment).jumpToAimChildFragment(childIndex,itemIndex);
        }
        else if(aimFragment instanceof PracticeCorrectMistakesFragment){
            ((PracticeCorrectMistakesFragment)aimFragment).setCurrentItemIndex(itemIndex);
        }
        else {
            // Reached when aimFragment is null or matches none of the listed types. Instead of
            // jumping, the target indices are stored on taskOperateBean for the next load, so
            // taskOperateBean and its question bean must be non-null here. With no children,
            // nothing is stored.
            List<Child> childList = taskOperateBean.getQuesBean().getChildList();
            if(childList!=null && childList.size()!=0){
                Child child = childList.get(0);
                List<Item> itemList = child.getItemList();
                // If the first child has no item list, nothing is stored, so the next load keeps
                // whatever defaults were set before.
                if(itemList==null){
                    return;
                }
                int itemCount = itemList.size();
                // Compares the number of children with the item count of the first child only to
                // pick the default load index. Example: 5 children and 2 items gives 5 > 2, so
                // childIndex is stored. 3 children and 4 items stores itemIndex. Equal counts also
                // store itemIndex.
                if(childList.size()>itemCount){
                    taskOperateBean.setDefaultLoadIndex(childIndex);
                }else {
                    taskOperateBean.setDefaultLoadIndex(itemIndex);
                }
                // Both raw indices are stored in every case, alongside the single default chosen
                // above.
                taskOperateBean.setDefaultLoadChildIndex(childIndex);
                taskOperateBean.setDefaultLoadItemIndex(itemIndex);
                // The log records that the question was destroyed and must be recreated while
                // keeping the current index.
                Log.e("0726","试题已销毁，需重新创建，保留当前下标");
            }
        }
    }
}
