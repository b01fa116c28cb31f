/*
 * Hosts one PaperFragment in a container and forwards commands to it by tag. loadTaskFragment
 * stores the task control bean and a new ExamViewBean with the given type list in ConstantBean's
 * shared companion state, clears any pending skip target, then replaces the container under a
 * fresh random tag. Every other method looks up the fragment by that tag and acts only if it is a
 * PaperFragment; otherwise it does nothing or returns a default. Because each load makes a new
 * tag, only the most recently loaded fragment can be reached, so loadTaskFragment must run first.
 */
package com.zenreren.answer.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.IndexBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.ui.paper.PaperFragment;

import java.util.List;
import java.util.UUID;

import kotlin.Triple;

public class TaskManager {

    /**
     * Tag of the latest PaperFragment; it is null until loadTaskFragment runs and is replaced on
     * every load.
     */
    private String tag;

    //加载并跳转至Paper
    public void loadTaskFragment(FragmentManager fragmentManager,TaskControlBean taskControlBean,List<? extends Type> typeList,int viewId){
        tag = UUID.randomUUID().toString();
        // The shared state is set before the transaction, so it is already in place when the new
        // PaperFragment reads it.
        ConstantBean.Companion.setTaskControlBean(taskControlBean);
        ConstantBean.Companion.setSkipToAimIndexBean(null);
        ExamViewBean viewBean = new ExamViewBean();
        viewBean.setTypeList(typeList);
        ConstantBean.Companion.setConstantExamBean(viewBean);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(viewId,new PaperFragment(),tag);
        // Allows the commit after the host has saved its state instead of throwing, at the cost
        // that the replacement can be lost if the host is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 打开答题板
     *
     * @param fragmentManager :
     */
    public void showPaperAnswerSheetDialog(FragmentManager fragmentManager){

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if(fragment instanceof PaperFragment){
            ((PaperFragment)fragment).showAnswerSheetDialog();
        }

    }

    /**
     * 关闭答题板
     *
     * @param fragmentManager :
     */
    public void closePaperAnswerSheetDialog(FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if(fragment instanceof PaperFragment){
            ((PaperFragment)fragment).closeAnswerSheetDialog();
        }
    }


    /**
     * 关闭所有音频播放
     *
     * @param fragmentManager :
     */
    public void closeAllPaperAudioPlay(FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if(fragment instanceof PaperFragment){
            ((PaperFragment)fragment).closeAllAudioPlay();
        }
    }


    /**
     * 获取当前Fragment的Index 组合 Triple(typeIndex,itemIndex,childIndex)
     *
     * @param fragmentManager :
     */
    public Triple<Integer, Integer, Integer> getCurrentIndex(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            return ((PaperFragment) fragment).getCurrentIndex();
        }
        // The default (0, 0, 0) cannot be told apart from a real position on the first question.
        return new Triple<>(0, 0, 0);
    }

    /**
     * 获取所有Fragment的Index IndexBean
     *
     * @param fragmentManager :
     */
    public IndexBean getAllRealIndex(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            return ((PaperFragment) fragment).getAllRealIndex();
        }
        // With no fragment the caller gets an empty IndexBean, not null.
        return new IndexBean();
    }


    /**
     * 跳转至题目请用Index决定
     *
     * @param fragmentManager :
     */
    public void skipToAimFragment(FragmentManager fragmentManager,int typeIndex, int itemIndex, int stemIndex, int childIndex) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).skipToAimFragment(typeIndex, itemIndex, stemIndex, childIndex,false,false);
        }
    }

    /**
     * 跳转至材料题请用Index决定
     *
     * @param fragmentManager :
     */
    public void skipToAimLeardFragment(FragmentManager fragmentManager,int typeIndex) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).skipToAimFragment(typeIndex, 0,0,0,true,false);
        }
    }

    /**
     * 自动播放答题过程中的音频
     *
     * @param fragmentManager :
     */
    public void autoPlayAudio(FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).autoPlayAudio();
        }
    }

    /**
     * 当前小题完成时显示进度动画
     */
    public void updateChildAnswerCountdown(FragmentManager fragmentManager,int typeIndex, int itemIndex, int stemIndex, int childIndex, boolean isSkipNext) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).updateChildAnswerCountdown(typeIndex, itemIndex, stemIndex, childIndex,  isSkipNext);
        }
    }

    /**
     * 更改音频播放状态
     */
    public void updateQuesAudioPlayState(FragmentManager fragmentManager,int typeIndex, int itemIndex, boolean isPlay) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).updateQuesAudioPlayState(typeIndex, itemIndex, isPlay);
        }
    }

    /**
     * 关闭音频答题进度条
     */
    public void closeAudioAnswerProcess(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PaperFragment) {
            ((PaperFragment) fragment).closeAudioAnswerProcess();
        }
    }




}
