package com.tencent.news.qnrouter.service;

/**
 * A/B 测试接口。
 * <p>
 * <Result, Candidates, Request> 中，
 * Result：最终返回的结果
 * Candidates：候选结果
 * Request：请求数据
 */
public interface IAbTester<Result, Candidates, Request> {
    /**
     * 通过请求，从候选集中筛选出结果
     *
     * @param from     候选集
     * @param request  请求数据
     * @param filterId 筛选标识
     * @return 从 from 候选集中筛选出的结果 Result
     */
    Result getResult(Candidates from, Request request, int filterId);
}
